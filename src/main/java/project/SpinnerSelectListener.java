/*
 * Filter spinner listener that stores the selected position on the host. Position 0 maps to the
 * filter text All, and any other position uses the spinner's item text. Each selection then
 * reloads the list with a new UpdateTask.
 */
package project;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
    final MobileWatcher host;

    SpinnerSelectListener(MobileWatcher watcher) {
        host = watcher;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        host.selectedIndex = position;
        if (host.selectedIndex == 0)
            host.selectedFilter = "All";
        else
            host.selectedFilter = host.filterSpinner.getSelectedItem().toString();
        new UpdateTask(host).execute(new String[0]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
