/*
 * Counts down the wait before a resend code can be requested. Each interval it writes mm : ss into
 * tvCountdown; at the end it shows 00 : 00 and makes the action and SMS layouts visible. The start
 * time and interval come from the caller in milliseconds, as CountDownTimer takes them.
 */
package user;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class ResendCountdownTimer extends CountDownTimer {

    final ActivityUserActivation activity;

    ResendCountdownTimer(ActivityUserActivation activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // For 90500 ms left this gives 1 min and 90 s mod 60 = 30, shown as "01 : 30". Minutes
        // also wrap at 60, so 61 minutes left prints as "01 : 00".
        String time = String.format(
                Locale.getDefault(),
                "%02d : %02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);

        this.activity.tvCountdown.setText(time);
    }

    @Override
    public void onFinish() {
        // Written explicitly because the last tick may not have shown zero.
        this.activity.tvCountdown.setText("00 : 00");
        this.activity.layoutAction.setVisibility(View.VISIBLE);
        this.activity.layoutSms.setVisibility(View.VISIBLE);
    }
}
