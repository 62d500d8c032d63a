/*
 * Highlights the contact form's labelView while the field this listener is attached to has focus.
 * It uses the accent color on focus and light gray on blur, reading both colors through G.context
 * resources.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ContactUsEmailFocusListener implements View.OnFocusChangeListener {

    final ActivityContactUs contactUsActivity;

    ContactUsEmailFocusListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            contactUsActivity.labelView.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        else
            contactUsActivity.labelView.setTextColor(G.context.getResources().getColor(R.color.mdtp_light_gray));
    }

}
