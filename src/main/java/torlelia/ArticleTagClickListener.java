/*
 * On click, empties contentContainer if it has children and then calls renderTag with the tag of
 * the TextView given at construction, not the clicked view. It also logs bodyCount.
 */
package torlelia;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

class ArticleTagClickListener implements View.OnClickListener {
    final ActivityArticlesShow activity;
    final TextView view;

    ArticleTagClickListener(ActivityArticlesShow articlesShow, TextView v) {
        activity = articlesShow;
        view = v;
    }

    @Override
    public void onClick(View v) {
        if (activity.contentContainer.getChildCount() > 0)
            activity.contentContainer.removeAllViews();

        activity.renderTag(view.getTag().toString());

        Log.i("LOG", "Click on Main" + activity.bodyCount);

    }
}
