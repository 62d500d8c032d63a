/*
 * Passes a status to the activity's postAdUpdate: the JSON status field on success, parseErrorCode
 * when the body is not JSON or lacks status, and failureCode from onError.
 */
package coin;

import modules.HttpCallback;

import org.json.JSONObject;

class InsertEarnCallback implements HttpCallback {
    final InsertEarnTask task;

    InsertEarnCallback(InsertEarnTask mTask) {
        task = mTask;
    }

    @Override
    public void onResponse(String jsonData) {
        // A null body reports nothing, so the activity gets no update in that case.
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                task.activity.postAdUpdate(jsonObject.getInt("status"));

            } catch (Exception e) {
                task.activity.postAdUpdate(task.activity.parseErrorCode);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //response error!!!
        task.activity.postAdUpdate(task.activity.failureCode);
    }

    @Override
    public void onStatusChanged(boolean isHttp) {

    }
}
