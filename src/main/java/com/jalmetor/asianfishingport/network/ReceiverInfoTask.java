/*
 * Loads the receiver information for a user and customer in the background and reports it through
 * a TaskCallback. onPreExecute signals willStart, doInBackground converts the arguments for
 * fetchReceiverInfo, and onPostExecute hands the AsyncResult to deliverResult for onSuccess or
 * onFailed. parseResponse stores the decoded bean in receiverInfo before fetchReceiverInfo wraps
 * it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverInfoTask extends AsyncTask {

    private TaskCallback<ReceiverInfoBean> callback;
    /**
     * Starts as an empty bean and is replaced only when a non-empty data object is decoded.
     */
    private ReceiverInfoBean receiverInfo;

    public ReceiverInfoTask(TaskCallback<ReceiverInfoBean> callback) {
        this.callback = callback;
        receiverInfo = new ReceiverInfoBean();
    }

    /**
     * Returns null on success, else the message: result 1 needs a non-empty data object, 0 takes
     * the server's msg, other codes go through ErrorMessages; {"result":1,"data":{}} yields the
     * empty-data message.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject root = new JSONObject(jsonData);
        int flag = root.getInt("result");
        if (flag == 1) {
            // getString returns an object as its JSON text, which is re-parsed below.
            String data = root.getString("data");
            if (data.length() > 0) {
                JSONObject object = new JSONObject(data);
                if (object.length() > 0) {
                    Gson gson = new Gson();
                    receiverInfo = gson.fromJson(object.toString(), new ReceiverInfoTypeToken(this).getType());
                } else {
                    error = "数据为空";
                }
            } else {
                error = "数据为空";
            }
        } else if (flag == 0) {
            error = root.getString("msg");
        } else {
            error = ErrorMessages.getMessage(flag);
        }

        return error;
    }

    /**
     * params must hold at least two entries: uid, then customerId.
     */
    protected AsyncResult<ReceiverInfoBean> fetchReceiverInfo(String... params) {
        AsyncResult<ReceiverInfoBean> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        try {
            String jString = httpServerApi.getReceiverInfo(uid, customerId);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(receiverInfo);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result or data key ends here; every failure from this
            // task carries a null Throwable.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<ReceiverInfoBean> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return fetchReceiverInfo(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<ReceiverInfoBean>) obj);
    }

}
