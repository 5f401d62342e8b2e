/*
 * Fetches one page of the user's order list in the background and reports it through a
 * TaskCallback. onPreExecute signals willStart, doInBackground converts the arguments and calls
 * fetchMyOrders, and onPostExecute passes the AsyncResult to deliverResult, which picks onSuccess
 * or onFailed. parseResponse stores the decoded list in the orders field, and fetchMyOrders wraps
 * that field afterwards, so the parse must come first.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.MyOrderListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListTask extends AsyncTask {

    private TaskCallback<List<MyOrderListBean>> callback;
    /**
     * Empty until parseResponse replaces it with the decoded list; onSuccess receives this object.
     */
    private List<MyOrderListBean> orders;

    public MyOrderListTask(TaskCallback<List<MyOrderListBean>> callback) {
        this.callback = callback;
        orders = new ArrayList<>();
    }

    /**
     * Returns null on success, else the message to report: result 1 needs a non-empty data array,
     * 0 takes the server's msg, other codes go through ErrorMessages. For example
     * {"result":1,"data":[]} gives the empty-data message.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject root = new JSONObject(jsonData);
        int flag = root.getInt("result");
        if (flag == 1) {
            String data = root.getString("data");
            if (data.length() > 0) {
                JSONArray array = new JSONArray(data);
                if (array.length() > 0) {
                    Gson gson = new Gson();
                    orders = gson.fromJson(array.toString(), new MyOrderListTypeToken(this).getType());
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
     * params must hold at least three entries: uid, customerId, page, in that order. Always
     * returns a non-null result.
     */
    protected AsyncResult<List<MyOrderListBean>> fetchMyOrders(String... params) {
        AsyncResult<List<MyOrderListBean>> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        String page = params[2];
        try {
            String jString = httpServerApi.getOrderListPage(uid, customerId, page);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(orders);
            } else {
                // Every error result from this task carries a null Throwable, so onFailed gets
                // null as its error.
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result or data key ends here.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<List<MyOrderListBean>> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return fetchMyOrders(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<List<MyOrderListBean>>) obj);
    }

}
