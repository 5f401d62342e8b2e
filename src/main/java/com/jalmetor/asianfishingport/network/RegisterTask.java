/*
 * Registers an account in the background from the mobile, password and codes passed to execute,
 * and reports the server's reply through a TaskCallback. onPreExecute signals willStart,
 * doInBackground converts the arguments for fetchRegister, and onPostExecute hands the AsyncResult
 * to deliverResult for onSuccess or onFailed. parseResponse stores the decoded bean in register
 * before fetchRegister wraps it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.RegisterBean;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTask extends AsyncTask {

    private TaskCallback<RegisterBean> callback;
    /**
     * Starts as an empty bean and is replaced only when a non-empty data object is decoded.
     */
    private RegisterBean register;

    public RegisterTask(TaskCallback<RegisterBean> callback) {
        this.callback = callback;
        register = new RegisterBean();
    }

    /**
     * Returns null on success, else the message: result 1 needs a non-empty data object, 0 takes
     * the server's msg, other codes go through ErrorMessages; {"result":0,"msg":"x"} yields "x".
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject root = new JSONObject(jsonData);
        int flag = root.getInt("result");
        if (flag == 1) {
            String data = root.getString("data");
            if (data.length() > 0) {
                JSONObject object = new JSONObject(data);
                if (object.length() > 0) {
                    Gson gson = new Gson();
                    register = gson.fromJson(object.toString(), new RegisterTypeToken(this).getType());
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
     * params must hold at least four entries: mobile, password, unique code, SMS code, in that
     * order.
     */
    protected AsyncResult<RegisterBean> fetchRegister(String... params) {
        AsyncResult<RegisterBean> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String mobile = params[0];
        String password = params[1];
        String uniqueCode = params[2];
        String mobileCode = params[3];
        try {
            String jString = httpServerApi.register(mobile, password, uniqueCode, mobileCode);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(register);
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

    protected void deliverResult(AsyncResult<RegisterBean> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return fetchRegister(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<RegisterBean>) obj);
    }

}
