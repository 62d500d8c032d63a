/*
 * Colors the contact form's hintView by the attached field's focus. It uses the accent color while
 * focused and light gray after focus is lost, reading both through G.context.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

class ContactUsSubjectFocusListener implements View.OnFocusChangeListener {

    final ActivityContactUs contactUsActivity;

    ContactUsSubjectFocusListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) contactUsActivity.hintView.setTextColor(G.context.getResources().getColor(R.color.colorAccent));
        else contactUsActivity.hintView.setTextColor(G.context.getResources().getColor(R.color.mdtp_light_gray));
    }

}
