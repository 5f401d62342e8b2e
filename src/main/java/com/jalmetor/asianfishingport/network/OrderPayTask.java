/*
 * Submits payment for an order in the background and reports the outcome through a TaskCallback.
 * onPreExecute signals willStart, doInBackground converts the arguments for fetchOrderPay, and
 * onPostExecute passes the AsyncResult to deliverResult, which picks onSuccess or onFailed.
 * parseResponse leaves the decoded payment details in the orderPay field before fetchOrderPay
 * wraps it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.OrderPayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayTask extends AsyncTask {

    private TaskCallback<OrderPayBean> callback;
    /**
     * Starts as an empty bean and is replaced only when a non-empty data object is decoded.
     */
    private OrderPayBean orderPay;

    public OrderPayTask(TaskCallback<OrderPayBean> callback) {
        this.callback = callback;
        orderPay = new OrderPayBean();
    }

    /**
     * Returns null on success, else the message to report; result 0 uses the server's msg and
     * codes other than 0 and 1 go through ErrorMessages.
     */
    private String parseResponse(String jsonData) throws JSONException {
        String error = null;
        JSONObject root = new JSONObject(jsonData);
        int flag = root.getInt("result");
        if (flag == 1) {
            String data = root.getString("data");
            if (data.length() > 0) {
                // getString renders an empty JSON array as exactly "[]", so that reply becomes a
                // failure with its own fixed message and reaches onFailed rather than onSuccess; a
                // non-empty array falls through to the JSONObject parse below and throws
                // JSONException.
                if (data.equals("[]")) {
                    error = "余额支付";
                } else {
                    JSONObject object = new JSONObject(data);
                    if (object.length() > 0) {
                        Gson gson = new Gson();
                        orderPay = gson.fromJson(object.toString(), new OrderPayTypeToken(this).getType());
                    } else {
                        error = "数据为空";
                    }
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
     * params must hold at least five entries: uid, customerId, order id, payment type, use account,
     * in that order.
     */
    protected AsyncResult<OrderPayBean> fetchOrderPay(String... params) {
        AsyncResult<OrderPayBean> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        String orderId = params[2];
        String paymentType = params[3];
        String useAccount = params[4];
        try {
            String jString = httpServerApi.payOrder(uid, customerId, orderId, paymentType, useAccount);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(orderPay);
            } else {
                // Errors from this task always carry a null Throwable.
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

    protected void deliverResult(AsyncResult<OrderPayBean> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return fetchOrderPay(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<OrderPayBean>) obj);
    }

}
