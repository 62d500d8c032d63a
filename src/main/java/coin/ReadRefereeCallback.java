package coin;

import modules.HttpCallback;

import org.json.JSONObject;

/**
 * Passes a status to the referral activity's postRefereeStatus: the JSON status field on success,
 * parseErrorCode when parsing or the status lookup fails, and failureCode from onError.
 */
class ReadRefereeCallback implements HttpCallback {
    final ReadRefereeTask task;

    ReadRefereeCallback(ReadRefereeTask mTask) {
        task = mTask;
    }

    @Override
    public void onResponse(String jsonData) {
        // A null body reports nothing, so the activity gets no status in that case.
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                task.activity.postRefereeStatus(jsonObject.getInt("status"));

            } catch (Exception e) {
                task.activity.postRefereeStatus(task.activity.parseErrorCode);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //response error!!!
        task.activity.postRefereeStatus(task.activity.failureCode);
    }

    @Override
    public void onStatusChanged(boolean isHttp) {

    }
}
