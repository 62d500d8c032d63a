/*
 * Builds ActivityTestsList from an intent that carries a page title and a category, then checks
 * the rows it lists and what a tap does. Tapping an open test starts ActivityTestView and sets
 * G.currentTest to the tapped entry. For a non-premium user, tapping a locked row shows the
 * purchase dialog instead, and its first option leads to ActivityPremiumUser. The class runs on
 * RobolectricTestRunner directly rather than ServerTest, so no server is started, and its helpers
 * are package-visible for reuse by ActivityTestViewTest.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ir.torlelia.lab.G;
import ir.torlelia.lab.Preferences;
import ir.torlelia.lab.R;
import torlelia.ActivityPremiumUser;

@RunWith(RobolectricTestRunner.class)
public class ActivityTestsListTest {

    /**
     * PAGE_NAME becomes the toolbar title and TEST_CATEGORY selects which tests are listed. The
     * looper is idled so the RecyclerView lays out its children before callers read them.
     */
    static ActivityTestsList open(String category) {
        Intent intent = new Intent().putExtra("PAGE_NAME", "آزمایش های سنگدانه").putExtra("TEST_CATEGORY", category);
        ActivityTestsList list = Robolectric.buildActivity(ActivityTestsList.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * The row index is a child index of the RecyclerView, so only rows that have been laid out can
     * be read.
     */
    static String text(RecyclerView rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void categoryListsItsRowsAndATapOpensTheTappedTest() {
        ActivityTestsList list = open("Aggregate");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals("آزمایش های سنگدانه", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        // Aggregate lists three tests, numbered from 1 in text_right.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("1", text(rows, 0, R.id.text_right));
        assertEquals("دانه بندی سنگدانه", text(rows, 0, R.id.text_left));
        assertEquals("3", text(rows, 2, R.id.text_right));
        assertEquals("ارزش ماسه ای", text(rows, 2, R.id.text_left));

        rows.getChildAt(1).performClick();
        assertEquals(ActivityTestView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("سایش لس آنجلس", G.currentTest.title);
        // Row 1 is the second entry, so its instruction file carries the suffix -02.
        assertEquals("Aggregate-02.txt", G.currentTest.instruction);
    }

    @Test
    public void lockedTestShowsThePurchaseDialogUnlessTheUserIsPremium() {
        Preferences.setPremiumUser(false);
        ActivityTestsList list = open("Concrete");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.getChildAt(2).performClick();
        // A null here shows that a locked row starts nothing by itself and only raises the dialog.
        assertNull(shadowOf(list).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.txt_purchase), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.option_1).performClick();
        assertEquals(ActivityPremiumUser.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The premium flag is switched on without rebuilding the list. Tapping the same row now
        // opens the test, so the flag is read at tap time.
        Preferences.setPremiumUser(true);
        rows.getChildAt(2).performClick();
        assertEquals(ActivityTestView.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("چکش اشمیت", G.currentTest.title);
    }
}
