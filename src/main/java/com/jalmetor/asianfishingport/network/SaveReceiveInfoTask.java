package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an order. Success carries no data, so onSuccess always receives null.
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
            // 生成订单成功
        } else if (result.equals("0")) {
            error = object.getString("msg");
        } else {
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
        String id = params[0];
        String type = params[1];
        String name = params[2];
        String price = params[3];
        String pnum = params[4];
        String perunit = params[5];
        String name2 = params[6];
        String mobile = params[7];
        String address = params[8];

        try {
            String jString = httpServerApi.saveReceiveInfo(id, type, name, price, pnum, perunit, name2, mobile, address);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(null);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // A missing "result" key or malformed JSON maps to message 102.
            result = AsyncResult.ofError(ErrorMessages.getMessage(102), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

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
