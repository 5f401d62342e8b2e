/*
 * Submits a customer's delivery address to the server in the background and reports either success
 * or a display message to a TaskCallback. doInBackground converts the Object params to Strings and
 * calls fetchSubmit. fetchSubmit unpacks nine positional values, sends them through HttpServerApi
 * and lets parseResponse classify the reply. The resulting AsyncResult comes back to the UI thread
 * in onPostExecute. There, deliverResult picks exactly one callback, after willStart has already
 * run in onPreExecute.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the delivery address. Success carries no data, so onSuccess always receives null.
 */
public class SaveReceiveInfoTask extends AsyncTask {

    private TaskCallback<Void> callback;

    public SaveReceiveInfoTask(TaskCallback<Void> callback) {
        this.callback = callback;
    }

    /**
     * result is read as a string and compared with "1" and "0". getString also turns a numeric 1
     * into "1". Other values are parsed to an int for the message lookup.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject object = new JSONObject(jsonData);
        String result = object.getString("result");
        if (result.equals("1")) {
            error = null;
        } else if (result.equals("0")) {
            error = object.getString("msg");
        } else {
            // A code such as "3" becomes ErrorMessages.getMessage(3), and that text is returned as
            // the failure message.
            error = ErrorMessages.getMessage(Integer.parseInt(result));
        }

        return error;
    }

    /**
     * params must hold at least nine entries, in the same order saveReceiveInfo takes them.
     */
    protected AsyncResult<Void> fetchSubmit(String... params) {
        AsyncResult<Void> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        String receiver = params[2];
        String receiverTel = params[3];
        String province = params[4];
        String city = params[5];
        String district = params[6];
        String receiverAddress = params[7];
        String password = params[8];

        try {
            // All nine values go to the server in this order, and the reply text is the only input
            // parseResponse sees.
            String jString = httpServerApi.saveReceiveInfo(uid, customerId, receiver, receiverTel, province, city, district, receiverAddress, password);
            String error = parseResponse(jString);
            if (error == null) {
                // A null error can only come from result "1", so the success carries no data.
                result = AsyncResult.ofData(null);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // A missing "result" key or malformed JSON maps to message 102.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    /**
     * Called from onPostExecute on the UI thread. isFailed decides between onFailed with the error
     * text and onSuccess with null. Every failure built in fetchSubmit has a null Throwable.
     */
    protected void deliverResult(AsyncResult<Void> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchSubmit(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<Void>) obj);
    }

}
