/*
 * Loads the province list in the background and reports it through a TaskCallback. onPreExecute
 * signals willStart, doInBackground converts the arguments and calls fetchProvinces, and
 * onPostExecute hands the AsyncResult to deliverResult for onSuccess or onFailed. parseResponse
 * stores the decoded list in provinces before fetchProvinces wraps it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceListTask extends AsyncTask {

    private TaskCallback<List<ProvinceBean>> callback;
    /**
     * Empty until a non-empty data array is decoded into it.
     */
    private List<ProvinceBean> provinces;

    public ProvinceListTask(TaskCallback<List<ProvinceBean>> callback) {
        this.callback = callback;
        provinces = new ArrayList<>();
    }

    /**
     * Returns null on success, else the message: result 1 needs a non-empty data array, 0 takes
     * the server's msg, other codes go through ErrorMessages; {"result":1,"data":[]} yields the
     * empty-data message.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject root = new JSONObject(jsonData);
        int flag = root.getInt("result");
        if (flag == 1) {
            // getString returns an array as its JSON text, which is re-parsed as a JSONArray
            // below.
            String data = root.getString("data");
            if (data.length() > 0) {
                JSONArray array = new JSONArray(data);
                if (array.length() > 0) {
                    Gson gson = new Gson();
                    provinces = gson.fromJson(array.toString(), new ProvinceListTypeToken(this).getType());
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
     * The params are never read; the request takes no arguments.
     */
    protected AsyncResult<List<ProvinceBean>> fetchProvinces(String... params) {
        AsyncResult<List<ProvinceBean>> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        try {
            String jString = httpServerApi.getProvince();
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(provinces);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Every failure from this task carries a null Throwable.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<List<ProvinceBean>> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any arguments are still copied, so a non-String one throws ArrayStoreException.
        return fetchProvinces(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<List<ProvinceBean>>) obj);
    }

}
