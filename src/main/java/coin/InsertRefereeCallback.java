/*
 * Passes a status to the referral activity's postReferResult: the JSON status field on success,
 * parseErrorCode when parsing or the status lookup fails, and failureCode from onError.
 */
package coin;

import modules.HttpCallback;

import org.json.JSONObject;

class InsertRefereeCallback implements HttpCallback {
    final InsertRefereeTask task;

    InsertRefereeCallback(InsertRefereeTask mTask) {
        task = mTask;
    }

    @Override
    public void onResponse(String jsonData) {
        // A null body reports nothing, so the activity gets no result in that case.
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                task.activity.postReferResult(jsonObject.getInt("status"));

            } catch (Exception e) {
                task.activity.postReferResult(task.activity.parseErrorCode);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //response error!!!
        task.activity.postReferResult(task.activity.failureCode);
    }

    @Override
    public void onStatusChanged(boolean isHttp) {

    }
}
