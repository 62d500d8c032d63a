/*
 * Handles user info the same way as FetchUserInfoCallback, plus a result for the caller. On code 8
 * it fills G.user and CoinPrefs, tells task.callback whether LA_Premium equals 1, then saves
 * preferences; code 15 clears preferences. Null replies, parse failures and transport errors call
 * nothing, so the UserInfoCallback gets no answer in those cases.
 */
package user;

import ir.torlelia.lab.G;

import modules.HttpCallback;

import org.json.JSONObject;

import coin.CoinPrefs;

class RefreshUserInfoCallback implements HttpCallback {

    final RefreshUserInfoTask task;

    RefreshUserInfoCallback(RefreshUserInfoTask task) {
        this.task = task;
    }

    @Override
    public void onStatusChanged(boolean state) {

    }

    @Override
    public void onResponse(String response) {

        if (response == null) {
            return;
        }

        try {

            JSONObject data = new JSONObject(response);
            int msgId = Integer.parseInt(data.getString("msg"));

            // Code 15 clears preferences but, unlike code 8, does not call the UserInfoCallback.
            if (msgId == 15) {
                task.activity.clearPreferences();
            }

            if (msgId == 8) {

                // Fields are set one by one, so a missing key throws partway and both the callback
                // and savePreferences are skipped.
                G.user.name = data.getString("name");
                G.user.mobile = data.getString("mobile");
                G.user.email = data.getString("email");
                G.user.userId = data.getString("userid");
                G.user.expireDate = data.getString("expireDate");
                G.user.barcode = data.getString("barcode");
                G.user.picture = data.getString("picture");
                G.user.laPremium = data.getInt("LA_Premium");

                int userCoins = Integer.parseInt(data.getString("coins"));
                CoinPrefs.setCoins(userCoins);
                CoinPrefs.setActiveUntil(data.getString("activeUntil"));

                // Only the value 1 counts as premium; 0 or any other number reports false.
                if (G.user.laPremium == 1) {
                    // The callback runs before savePreferences, so the caller learns the result
                    // before the activity persists the new fields.
                    task.callback.onPaymentResult(true);
                } else {
                    task.callback.onPaymentResult(false);
                }

                task.activity.savePreferences();
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(int err) {

    }
}
