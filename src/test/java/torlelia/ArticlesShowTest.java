/*
 * Follows the help guide button from ActivityHelp into ActivityArticlesShow and checks how it
 * switches chapters. The content container's child TextViews are joined with '|' for comparison.
 * The first chapter must appear alone. Tapping the index view tagged Body2 must replace it with
 * the second chapter's text rather than add that text below.
 */
package torlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.torlelia.lab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlesShowTest {

    /**
     * Every child of the content container is cast to TextView, so a non-text child would throw
     * ClassCastException.
     */
    private static String shown(ViewGroup content) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            text.append(((TextView) content.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void helpGuideShowsChapterOneThenChapterTwoOnItsButton() {
        ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
        help.findViewById(R.id.help_guide_button).performClick();
        Intent intent = shadowOf(help).getNextStartedActivity();
        ActivityArticlesShow activity = Robolectric.buildActivity(ActivityArticlesShow.class, intent).setup().get();

        ViewGroup chapters = activity.findViewById(R.id.articleTopIndexes);
        // The index holds three chapter entries.
        assertEquals(3, chapters.getChildCount());
        ViewGroup content = activity.findViewById(R.id.articleContentContainer);
        String first = shown(content);
        assertTrue(first, first.startsWith("وظایف ناظر|"));
        assertTrue(first, first.contains("نمونه بدون برچسب به آزمایشگاه فرستاده نمی شود."));
        assertFalse(first, first.contains("نمونه گیری بتن"));

        // Chapter entries are found by their tag and labelled with Persian digits, here ۲ for
        // Body2.
        TextView second = chapters.findViewWithTag("Body2");
        assertEquals("۲", second.getText().toString());
        second.performClick();
        String shownSecond = shown(content);
        assertTrue(shownSecond, shownSecond.startsWith("نمونه گیری بتن|"));
        assertFalse(shownSecond, shownSecond.contains("وظایف ناظر"));
    }
}
