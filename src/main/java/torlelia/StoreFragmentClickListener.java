/*
 * StoreFragment attaches this to its title text; the click handler never touches the stored
 * fragment.
 */
package torlelia;

import android.view.View;

class StoreFragmentClickListener implements View.OnClickListener {

    final StoreFragment storeFragment;

    StoreFragmentClickListener(StoreFragment storeFragment) {
        this.storeFragment = storeFragment;
    }

    @Override
    public void onClick(View v) {
        // Clicking the title does nothing.
    }

}
