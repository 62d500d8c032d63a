package custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the activation screen (mobile and code); layouts inflate it by name.
 */
public class EditTextPersian extends EditText {

    public EditTextPersian(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
