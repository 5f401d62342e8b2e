/*
 * Fetches one page of entries from getFollow in the background and reports the decoded list to a
 * TaskCallback. willStart fires in onPreExecute, requestData calls getFollow and parseResponse on
 * the worker thread, and onPostExecute routes the AsyncResult through deliverResult to onSuccess
 * or onFailed. The decoded list passes from parseResponse to requestData through the bean field.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of collected cookbooks; params are uid, customerId and page.
 */
public class CookBookCollectionTask extends AsyncTask<String, Void, AsyncResult<ArrayList<MyCollectionCookBookListBean>>> {

    private TaskCallback<ArrayList<MyCollectionCookBookListBean>> listener;
    /**
     * Empty until a successful parse replaces it with Gson's list; requestData returns it as it
     * stands.
     */
    private ArrayList<MyCollectionCookBookListBean> bean;

    public CookBookCollectionTask(TaskCallback<ArrayList<MyCollectionCookBookListBean>> listener) {
        this.listener = listener;
        this.bean = new ArrayList<MyCollectionCookBookListBean>();
    }


    /**
     * Unwraps two levels: data must be a JSON object whose list field is a non-empty array. Four
     * checks yield the empty-data message: empty data text, an object with no keys, empty list
     * text, or an array of length 0; a missing list key throws JSONException instead.
     */
    private String parseResponse(String json) throws JSONException {
        JSONObject response = new JSONObject(json);
        String error = null;

        int resultCode = response.getInt("result");
        if (resultCode == 1) {
            String data = response.getString("data");
            if (data.length() <= 0) {
                error = "数据为空";
            } else {
                JSONObject jsonData = new JSONObject(data);
                if (jsonData.length() <= 0) {
                    error = "数据为空";
                } else {
                    String list = jsonData.getString("list");
                    if (list.length() <= 0) {
                        error = "数据为空";
                    } else {
                        JSONArray jsonList = new JSONArray(list);
                        if (jsonList.length() <= 0) {
                            error = "数据为空";
                        } else {
                            Gson gson = new Gson();
                            bean = gson.fromJson(jsonList.toString(), new CookBookListTypeToken(this).getType());
                        }
                    }
                }
            }
        } else if (resultCode == 0) {
            // Result 0 carries the server's own message in msg; a missing msg key throws
            // JSONException.
            error = response.getString("msg");
        } else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }


    protected AsyncResult<ArrayList<MyCollectionCookBookListBean>> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        // Three params are needed; fewer throw ArrayIndexOutOfBoundsException before any request
        // is made.
        String uid = params[0];
        String customerId = params[1];
        String page = params[2];

        try {
            // The fourth argument is fixed at "2"; MyCollectionTask makes the same call with "1".
            String json = api.getFollow(uid, customerId, page,"2");
            String error = parseResponse(json);
            if (error == null) {
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            } else {
                //返回错误失败
                return AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Any JSONException from parsing becomes the JSON_ERROR message.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
    }

    protected void deliverResult(AsyncResult<ArrayList<MyCollectionCookBookListBean>> result) {
        if (result.isFailed()) {
            listener.onFailed(this, result.getError(), result.getMessage());
        } else {
            listener.onSuccess(this, result.getData());
        }
    }

    @Override
    protected AsyncResult<ArrayList<MyCollectionCookBookListBean>> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<ArrayList<MyCollectionCookBookListBean>> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }


}
