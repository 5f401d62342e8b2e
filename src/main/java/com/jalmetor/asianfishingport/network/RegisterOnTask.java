/*
 * Fetches the registration reg_on value on a background thread and reports it through a
 * TaskCallback. doInBackground copies the raw Object params into a String array and calls
 * fetchRegisterOn. That method asks HttpServerApi for the response, and parseResponse turns the
 * response into either null (success) or an error message. parseResponse stores the value in the
 * regOn field as a side effect, so fetchRegisterOn reads regOn only after parseResponse has
 * returned null. onPostExecute then passes the AsyncResult to deliverResult, which calls onSuccess
 * or onFailed on the UI thread.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.common.AFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the reg_on setting of registration. regOn stays "" until a parse succeeds.
 */
public class RegisterOnTask extends AsyncTask {

    private TaskCallback<String> callback;
    private String regOn = "";

    public RegisterOnTask(TaskCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * Returns null on success and otherwise the message to show. Result "1" reads data, "0" takes
     * the server's msg, and any other code is looked up by number in ErrorMessages.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject object = new JSONObject(jsonData);
        String result = object.getString("result");
        if (result.equals("1")) {
            String data = object.getString("data");
            // Empty data sets an empty but non-null message, so the result goes to onFailed with
            // "" as its message.
            if(data.length()<=0){
                error = "";
            }else {
                // data is read again as an object. A non-object value or a missing "reg_on" throws
                // JSONException and becomes message 102.
                JSONObject object1 = object.getJSONObject("data");
                regOn = object1.getString("reg_on");
                error = null;
            }
        } else if (result.equals("0")) {
            error = object.getString("msg");
        } else {
            error = ErrorMessages.getMessage(Integer.parseInt(result));
        }

        return error;
    }

    /**
     * params is never read. The raw response is logged before parsing.
     */
    protected AsyncResult<String> fetchRegisterOn(String... params) {
        AsyncResult<String> result = null;
        ServerApi httpServerApi = new HttpServerApi();

        try {
            String jString = httpServerApi.getRegisterOn();
            AFLog.i("MMMM", "jsonString = " + jString);

            String error = parseResponse(jString);
            if (error == null) {
                // regOn was just set by parseResponse, and wrapping it here is the only way it
                // reaches the caller.
                result = AsyncResult.ofData(regOn);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<String> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf with String[].class needs every param to be a String or null. The copied
        // array is then passed to fetchRegisterOn, which does not read it.
        return fetchRegisterOn(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<String>) obj);
    }

}
