/*
 * Walks a view tree depth-first and sets each TextView's font from its tag. The tags are "icon",
 * "bold", "medium", "light" and "ultralight", compared ignoring case; any other tag, or no tag,
 * gets the regular font. Nested ViewGroups are handled by recursion, so a whole layout can be
 * passed in one call. Icon views also get text size 18.
 */
package modules;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.torlelia.lab.G;

public class TypefaceApplier {
    public static void applyTypefaces(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // Groups are checked first. Buttons and other TextView subclasses fall to the next
                // branch and are themed too.
                applyTypefaces((ViewGroup) childView);
            } else if (childView instanceof TextView) {
                // The tag is cast to String, so a TextView whose tag is another type throws
                // ClassCastException.
                String tag = (String) childView.getTag();
                TextView currentTextView;
                if (tag != null && tag.equalsIgnoreCase("icon")) {
                    currentTextView = (TextView) childView;
                    currentTextView.setTypeface(G.iconFont);
                    // The one-argument setTextSize uses scaled pixels, so this is 18 sp.
                    currentTextView.setTextSize(18F);
                } else {
                    if (tag != null && tag.equalsIgnoreCase("bold")) {
                        currentTextView = (TextView) childView;
                        currentTextView.setTypeface(G.boldFont);
                    } else if (tag != null && tag.equalsIgnoreCase("medium")) {
                        currentTextView = (TextView) childView;
                        currentTextView.setTypeface(G.mediumFont);
                    } else if (tag != null && tag.equalsIgnoreCase("light")) {
                        currentTextView = (TextView) childView;
                        currentTextView.setTypeface(G.lightFont);
                    } else if (tag != null && tag.equalsIgnoreCase("ultralight")) {
                        currentTextView = (TextView) childView;
                        currentTextView.setTypeface(G.ultraLightFont);
                    } else {
                        currentTextView = (TextView) childView;
                        currentTextView.setTypeface(G.regularFont);
                    }
                }
            }
        }
    }
}
