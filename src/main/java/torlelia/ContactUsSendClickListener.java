package torlelia;

import android.view.View;

import ir.torlelia.lab.G;

class ContactUsSendClickListener implements View.OnClickListener {

    final ActivityContactUs contactUsActivity;

    ContactUsSendClickListener(ActivityContactUs contactUsActivity) {
        this.contactUsActivity = contactUsActivity;
    }

    @Override
    public void onClick(View v) {
        // Only a logged-in user whose name has 3 or more characters can send. Anyone else gets the
        // login dialog.
        if (G.isUserLogin && G.userName != null && G.userName.length() >= 3) {
            contactUsActivity.hideErrors();
            contactUsActivity.validateForm();
            // hasError is read after validateForm, so earlier errors are cleared first.
            if (!contactUsActivity.hasError)
                contactUsActivity.submitForm();
        } else contactUsActivity.showLoginDialog();
    }

}
