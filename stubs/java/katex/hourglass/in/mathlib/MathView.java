// Stand-in for the KaTeX math view (katex.hourglass.in.mathlib.MathView): shows the formula as
// plain text, without the $$ delimiters, centred on its background colour.
package katex.hourglass.in.mathlib;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class MathView extends TextView {

    public MathView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setDisplayText(String text) {
        setText(text.replace("$$", ""));
    }

    public void setViewBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
