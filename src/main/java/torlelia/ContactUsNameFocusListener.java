/*
 * Drives the contact form's titleView from the attached field's focus. It shows the accent color
 * while the field is focused and light gray otherwise, with both colors read through G.context.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ContactUsNameFocusListener implements View.OnFocusChangeListener {

    final ActivityContactUs contactUsActivity;

    ContactUsNameFocusListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            contactUsActivity.titleView.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        else
            contactUsActivity.titleView.setTextColor(G.context.getResources().getColor(R.color.mdtp_light_gray));
    }

}
