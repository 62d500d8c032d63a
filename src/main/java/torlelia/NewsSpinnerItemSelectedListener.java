/*
 * Reacts to a new news source chosen in the spinner. Once the screen is loaded, it saves the
 * position through Preferences and starts a NewsLoadTask. Before that, a selection only shows
 * loadingView.
 */
package torlelia;

import android.view.View;
import android.widget.AdapterView;

import ir.torlelia.lab.Preferences;

class NewsSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final ActivityNews newsActivity;

    NewsSpinnerItemSelectedListener(ActivityNews newsActivity) {
        this.newsActivity = newsActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (newsActivity.loaded) {
            Preferences.setPosNewsRss(position);
            new NewsLoadTask(newsActivity).execute();
        }
        // Shown in both cases; NewsLoadTask hides it again when a load finishes.
        newsActivity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
