/*
 * Shows the outcome of a discount-code check on the premium screen. Result 1 means the check came
 * back, and premiumActivity.validCount then picks the message. Results 2 and 3 show the
 * no-connection string, and any other result changes nothing. Each handled path reveals
 * resultContainer and errorView and hides progressBar. Only validCount 1 stores the code in
 * G.discountCode and goes on to startPurchase.
 */
package torlelia;

import android.view.View;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import callbacks.PurchaseCallback;

class PremiumDiscountResultListener implements PurchaseCallback {

    final ActivityPremiumUser premiumActivity;

    PremiumDiscountResultListener(ActivityPremiumUser premiumActivity) {
        this.premiumActivity = premiumActivity;
    }

    @Override
    public void onDiscountResult(int result) {
        if (result == 1) {
            premiumActivity.resultContainer.setVisibility(View.VISIBLE);
            premiumActivity.progressBar.setVisibility(View.GONE);
            premiumActivity.errorView.setVisibility(View.VISIBLE);
            // validCount 0 and 2 through 5 each show a fixed message and set discountValid true. A
            // value below 0 or above 5 leaves errorView's previous text in place.
            if (premiumActivity.validCount == 0) {
                premiumActivity.errorView.setText("کد تخفیف معتبر نمی باشد.");
                premiumActivity.discountValid = true;
            } else if (premiumActivity.validCount == 1) {
                premiumActivity.discountValid = false;
                G.discountCode = premiumActivity.discountCode;
                premiumActivity.errorView.setText(premiumActivity.errorCount + "% تخفیف ثبت شد");
                premiumActivity.startPurchase();
            } else if (premiumActivity.validCount == 2) {
                premiumActivity.discountValid = true;
                premiumActivity.errorView.setText("کد تخفیف منقضی شده است.");
            } else if (premiumActivity.validCount == 3) {
                premiumActivity.discountValid = true;
                premiumActivity.errorView.setText("کد تخفیف قبلا استفاده شده است !!!");
            } else if (premiumActivity.validCount == 4) {
                premiumActivity.discountValid = true;
                premiumActivity.errorView.setText("کد تخفیف برای سیستم گوشی شما نمی باشد.");
            } else if (premiumActivity.validCount == 5) {
                premiumActivity.discountValid = true;
                premiumActivity.errorView.setText("کد تخفیف برای این نسخه از برنامه نمی باشد.");
            }
        } else if (result == 2 || result == 3) {
            premiumActivity.discountValid = true;
            premiumActivity.resultContainer.setVisibility(View.VISIBLE);
            premiumActivity.progressBar.setVisibility(View.GONE);
            premiumActivity.errorView.setVisibility(View.VISIBLE);
            premiumActivity.errorView.setText(G.context.getResources().getString(R.string.msg_no_connection));
        }
    }

}
