package custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView for article paragraphs: lines are justified where the platform can (API 26+) and
 * aligned to the given side.
 */
public class TextViewJustified extends TextView {

    public TextViewJustified(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= 26)
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
    }

    /**
     * Extra space between lines, in pixels.
     */
    public void setLineSpacing(int spacing) {
        setLineSpacing(spacing, 1f);
    }

    public void setAlignment(Paint.Align align) {
        setGravity(align == Paint.Align.RIGHT ? Gravity.RIGHT : Gravity.LEFT);
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }
}
