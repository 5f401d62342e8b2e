/*
 * Loads page information from the server in the background and reports it through a TaskCallback.
 * onPreExecute signals willStart, doInBackground calls fetchPageInfo without arguments, and
 * onPostExecute hands the AsyncResult to deliverResult for onSuccess or onFailed. parseResponse
 * stores the decoded bean in pageInfo before fetchPageInfo wraps it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfoTask extends AsyncTask {

    private TaskCallback<PageInfoBean> callback;
    /**
     * Starts as an empty bean and is replaced only when a non-empty data object is decoded.
     */
    private PageInfoBean pageInfo;

    public PageInfoTask(TaskCallback<PageInfoBean> callback) {
        this.callback = callback;
        pageInfo = new PageInfoBean();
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
            String data = root.getString("data");
            if (data.length() > 0) {
                JSONObject object = new JSONObject(data);
                if (object.length() > 0) {
                    Gson gson = new Gson();
                    pageInfo = gson.fromJson(object.toString(), new PageInfoTypeToken(this).getType());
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
     * The params are never read, since the request takes no arguments.
     */
    protected AsyncResult<PageInfoBean> fetchPageInfo(String... params) {
        AsyncResult<PageInfoBean> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        try {
            String jString = httpServerApi.getPerPage();
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(pageInfo);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result or data key ends here, with a null Throwable like
            // every failure from this task.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<PageInfoBean> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arguments passed to execute are ignored.
        return fetchPageInfo();
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<PageInfoBean>) obj);
    }

}
