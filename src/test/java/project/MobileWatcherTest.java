/*
 * Checks MobileWatcher, a directory of companies opened from ActivityRoot's drawer. It lists the
 * companies shipped with the app, narrows them with a state spinner, and searches the server for a
 * state plus text. titles reads every row through ServerTest's rowTexts, joined with '|'. Before
 * each test G.ads is cleared so banners cannot take the list's space.
 */
package project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;
import support.ServerTest;

public class MobileWatcherTest extends ServerTest {

    /** Waits for this many rows, then returns their titles in order. */
    private static String titles(RecyclerView list, int count) {
        // waitFor is used rather than a single idle because the list can fill from a response on
        // another thread; it fails after about 10 seconds.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return rowTexts(list, R.id.link_title);
    }

    /**
     * The item is chosen by matching its text, not its position. If several items match, the last
     * one wins, and if none matches the selection is left unchanged. idleFor(100) then lets the
     * selection callback run.
     */
    private static void select(Spinner spinner, String state) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (state.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
        idleFor(100);
    }

    /** Banners another test loaded would take the list's room on the small test screen. */
    @Before
    public void noBanners() {
        G.ads.clear();
    }

    @Test
    public void drawerItemOpensTheDirectory() {
        ActivityRoot root = Robolectric.buildActivity(ActivityRoot.class).setup().get();
        root.findViewById(R.id.btn_sliding_menu_open_interesting).performClick();
        assertEquals(MobileWatcher.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsTheShippedCompaniesAndAStateNarrowsThem() {
        MobileWatcher screen = Robolectric.buildActivity(MobileWatcher.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_companies);
        // Before any filter, all three shipped companies are listed.
        assertEquals("آزمایشگاه بتن البرز|آزمایشگاه خاک پایتخت|بازرسی جوش تهران|", titles(list, 3));
        assertEquals("آزمایشگاه بتن", text(row(list, 0), R.id.service_subtitle));

        // Choosing a state narrows the list at once to its two companies, without pressing search.
        select(screen.findViewById(R.id.spinner_company_state), "تهران");
        assertEquals("آزمایشگاه خاک پایتخت|بازرسی جوش تهران|", titles(list, 2));
    }

    @Test
    public void searchShowsTheServersCompaniesOfTheStateOrItsNoDataMessage() {
        MobileWatcher screen = Robolectric.buildActivity(MobileWatcher.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_companies);
        View progress = screen.findViewById(R.id.progress_companies);
        EditText search = screen.findViewById(R.id.input_company_search);
        titles(list, 3);

        select(screen.findViewById(R.id.spinner_company_state), "خوزستان");
        search.setText("خاک");
        screen.findViewById(R.id.btn_company_search).performClick();
        // The progress view shows right after the click, and its return to GONE marks that the
        // server's answer has been handled.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals("کنترل کیفیت جنوب|", titles(list, 1));

        search.setText("ناموجود");
        screen.findViewById(R.id.btn_company_search).performClick();
        waitFor(() -> progress.getVisibility() == View.GONE);
        // An empty result shows a toast and empties the list, rather than leaving the previous
        // rows in place.
        assertEquals("شرکتی با این مشخصات یافت نشد!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowsDetailsDialogShowsItsLines() {
        MobileWatcher screen = Robolectric.buildActivity(MobileWatcher.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_companies);
        titles(list, 3);
        // price_text is hidden on row 1 but shown on row 0, where a tap opens the details dialog.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.price_text).getVisibility());

        row(list, 0).findViewById(R.id.price_text).performClick();
        // The dialog's lines are looked up from its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("آزمایشگاه بتن البرز", text(dialog, R.id.title));
        assertEquals("مقاومت فشاری بتن، مغزه گیری", text(dialog, R.id.line_1_content));
        assertEquals("02600000041", text(dialog, R.id.line_2_content));
        assertEquals("البرز، کرج، خیابان نمونه ۴", text(dialog, R.id.line_5_content));
        assertEquals("company4.example", text(dialog, R.id.line_6_content));
    }
}
