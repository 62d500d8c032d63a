package coin;

import modules.HttpCallback;

import org.json.JSONObject;

/**
 * Passes a status to the video activity's postRewardUpdate: the JSON status field on success,
 * parseErrorCode when parsing or the status lookup fails, and failureCode from onError.
 */
class VideoEarnCallback implements HttpCallback {
    final VideoEarnTask task;

    VideoEarnCallback(VideoEarnTask mTask) {
        task = mTask;
    }

    @Override
    public void onResponse(String jsonData) {
        // A null body reports nothing, so the activity gets no update in that case.
        if (jsonData != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                task.activity.postRewardUpdate(jsonObject.getInt("status"));

            } catch (Exception e) {
                task.activity.postRewardUpdate(task.activity.parseErrorCode);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        //response error!!!
        task.activity.postRewardUpdate(task.activity.failureCode);
    }

    @Override
    public void onStatusChanged(boolean isHttp) {

    }
}
