/*
 * Drives the help screen through Robolectric and checks that its six sections act as an accordion:
 * clicking any header shows that section's body and hides the other five.
 */
package torlelia;

import static org.junit.Assert.assertEquals;

import android.view.View;

import ir.torlelia.lab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void eachHeaderOpensItsOwnBody() {
        ActivityHelp activity = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        // headers and bodies are parallel arrays. Index i of one must name the same section as
        // index i of the other, since the assertion pairs them by position.
        int[] headers = {R.id.quick_index_header_panel, R.id.quick_help_header_panel,
                R.id.frequent_questions_header_panel, R.id.more_help_header_panel,
                R.id.space_header_panel, R.id.features_header_panel};
        int[] bodies = {R.id.quick_index_body_panel, R.id.quick_help_body_panel,
                R.id.frequent_questions_body_panel, R.id.more_help_body_panel,
                R.id.space_body_panel, R.id.features_body_panel};
        // Headers are clicked in turn with no reset in between, so each click must also close the
        // body the previous click opened; after header 2, body 1 must be GONE again.
        for (int i = 0; i < headers.length; i++) {
            activity.findViewById(headers[i]).performClick();
            for (int j = 0; j < bodies.length; j++) {
                // The message counts from 1, so a failure reads like "header 3, body 5".
                assertEquals("header " + (i + 1) + ", body " + (j + 1), i == j ? View.VISIBLE : View.GONE,
                        activity.findViewById(bodies[j]).getVisibility());
            }
        }
    }
}
