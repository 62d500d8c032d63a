/*
 * Counts down on the coin screen: each tick writes the remaining time into the activity's timer
 * text, and on finish it hides the timer layout and puts the gold background back on the watch-ad
 * button. The caller supplies the total time and the tick interval in milliseconds.
 */
package coin;

import android.os.CountDownTimer;
import android.view.View;

import androidx.core.content.ContextCompat;

import ir.torlelia.lab.G;
import ir.torlelia.lab.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class ActiveCountdownTimer extends CountDownTimer {
    final ActivityCoin activity;

    ActiveCountdownTimer(ActivityCoin mActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        activity = mActivity;
    }

    @Override
    public void onFinish() {
        activity.timerLayout.setVisibility(View.GONE);

        activity.watchAdButton.setBackgroundDrawable(ContextCompat.getDrawable(G.context, R.drawable.gold_card));

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Hours are not wrapped, while minutes and seconds take the remainder mod 60; for example
        // 3,725,000 ms shows as 1 : 02 : 05.
        String hms = String.format(Locale.getDefault(), "%01d : %02d : %02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

        activity.timerText.setText(hms);
    }

}
