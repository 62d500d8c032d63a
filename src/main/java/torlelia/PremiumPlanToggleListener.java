/*
 * Updates the price and term text when the plan switch changes. Checked shows discountStatus as
 * the price; unchecked shows pendingState with its own fixed term line. Both prices get the same
 * currency suffix.
 */
package torlelia;

import android.widget.CompoundButton;

import ir.torlelia.lab.G;

class PremiumPlanToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ActivityPremiumUser premiumActivity;

    PremiumPlanToggleListener(ActivityPremiumUser premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean bUpgrade) {
        if (bUpgrade) {
            premiumActivity.titleView.setText(premiumActivity.discountStatus + "  تومان");
            // When G.noActiveSubscription is set, the checked state shows a fixed term line;
            // otherwise the line is built around expiryText.
            if (G.noActiveSubscription)
                premiumActivity.messageView.setText("برنامه به مدت 1 سال برای شما فعال می گردد.");
            else
                premiumActivity.messageView.setText("برنامه تا تاریخ  " + premiumActivity.expiryText + "  فعال می گردد. (مطالعه راهنما)");
        } else {
            premiumActivity.titleView.setText(premiumActivity.pendingState + "  تومان");
            premiumActivity.messageView.setText("برنامه به صورت مادام العمر فعال می گردد.");
        }
    }

}
