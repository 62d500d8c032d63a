/*
 * Turns the readDiscount reply into fields on ActivityPremiumUser and posts a notifier that passes
 * pendingCount to purchaseListener. Each parsed element sets validCount from "status" and
 * errorCount from "percent", with pendingCount 1. Failures set pendingCount 2, and onError sets 3.
 */
package torlelia;

import ir.torlelia.lab.G;

import modules.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiscountResponseHandler implements HttpCallback {

    final DiscountRequestTask parent;

    DiscountResponseHandler(DiscountRequestTask requestTask) {
        parent = requestTask;
    }

    @Override
    public void onStatusChanged(boolean status) {

    }

    @Override
    public void onResponse(String html) {
        // A null body returns without touching pendingCount or posting anything, so
        // purchaseListener is never told.
        if (html == null)
            return;

            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(html);
                // Each element overwrites the same fields and posts its own notifier. A
                // two-element array gives two onDiscountResult(1) calls and keeps the second
                // element's values, and an empty array gives none.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);


                    parent.activity.validCount     = Integer.parseInt(jo.getString("status"));
                    parent.activity.errorCount     = Integer.parseInt(jo.getString("percent"));

                    parent.activity.pendingCount = 1;// 1 -> response parsed
                    G.handler.post(new DiscountSuccessNotifier(this));

                }
            } catch (JSONException e) {
                parent.activity.pendingCount = 2;// 2 -> malformed response
                G.handler.post(new DiscountJsonErrorNotifier(this));
                e.printStackTrace();

            } catch (Exception e) {
                // Integer.parseInt failures, such as a non-numeric "percent", land here and get
                // the same code 2 as malformed JSON, but nothing is logged.
                parent.activity.pendingCount = 2;
                G.handler.post(new DiscountExceptionNotifier(this));
            }
    }
    @Override
    public void onError(int errorCode) {
        parent.activity.pendingCount = 3; // 3 -> request failed
        G.handler.post(new DiscountErrorNotifier(this));
    }
}
