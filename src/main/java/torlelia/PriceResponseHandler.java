/*
 * Reads the price reply and posts a runnable that shows or hides the price title on
 * ActivityPremiumUser. "PriceLifeTime" is stored in pendingState and "PriceOneYear" in
 * discountStatus, the value PriceShowRunnable displays.
 */
package torlelia;

import ir.torlelia.lab.G;

import modules.HttpCallback;

import org.json.JSONObject;

class PriceResponseHandler implements  HttpCallback {
    final ActivityPremiumUser activity;

    PriceResponseHandler(ActivityPremiumUser premiumUser) {
        activity = premiumUser;
    }

    @Override
    public void onStatusChanged(boolean status) {

    }

    @Override
    public void onResponse(String html) {
        // A null body posts nothing, so the title keeps its current visibility.
        if (html == null)
            return;

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(html);
                activity.pendingState = Integer.parseInt(jsonObject.getString("PriceLifeTime"));
                activity.discountStatus = Integer.parseInt(jsonObject.getString("PriceOneYear"));
                G.handler.post(new PriceShowRunnable(this));

            } catch (Exception e) {
                // Missing keys, malformed JSON and non-numeric values all land here and hide the
                // title.
                G.handler.post(new PriceHideOnErrorRunnable(this));
            }
    }

    @Override
    public void onError(int errorCode) {
        G.handler.post(new PriceHideRunnable(this));
    }
}
