/*
 * Loads one order in the background, decodes it into an OrderDetailBean and, before delivery,
 * totals the item quantities into two count strings on the bean. willStart fires in onPreExecute;
 * requestData calls getOrderDetail and parseResponse on the worker thread; onPostExecute passes
 * the AsyncResult to deliverResult, which calls onSuccess or onFailed. The bean field carries the
 * parsed and totalled order from parseResponse to requestData.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.OrderDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one order; params are uid, customerId and orderId, in that order.
 */
public class OrderDetailTask extends AsyncTask<String, Void,AsyncResult<OrderDetailBean>> {
    private TaskCallback<OrderDetailBean> listener;
    /**
     * Empty OrderDetailBean until a successful parse replaces it.
     */
    private OrderDetailBean bean;

    public OrderDetailTask(TaskCallback<OrderDetailBean> listener){
        this.listener = listener;
        this.bean = new OrderDetailBean();
    }


    private String parseResponse(String json) throws JSONException {
        JSONObject response = new JSONObject(json);
        String error = null;

        int resultCode = response.getInt("result");
        if (resultCode == 1) {
            String data = response.getString("data");
            if(data.length() <= 0){
                error = "数据为空";
            }else{
                JSONObject jsonOrder = new JSONObject(data);
                if(jsonOrder.length() <=0){
                    error = "数据为空";
                }else{
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonOrder.toString(), new OrderDetailTypeToken(this).getType());
                    // Totals are computed only when the order has an ordprolist; otherwise
                    // pcount_all and pcount_orther keep whatever Gson set.
                    if (bean != null && bean.getOrdprolist() != null){
                        // Quantities are summed as float so fractional num values add up before
                        // truncation.
                        float countAll = 0, countOther = 0;
                        for (int i = 0; i < bean.getOrdprolist().size(); i++){
                            // Items with a null order_unit count towards neither total.
                            if (bean.getOrdprolist().get(i).getOrder_unit() != null){
                                // unit "3" is summed into pcount_all, every other unit into pcount_orther
                                if (bean.getOrdprolist().get(i).getOrder_unit().equals("3")){
                                    countAll += Float.parseFloat(bean.getOrdprolist().get(i).getNum());
                                }else {
                                    countOther += Float.parseFloat(bean.getOrdprolist().get(i).getNum());
                                }
                            }
                        }
                        // The int cast truncates: nums "1.5" and "2.7" under unit "3" sum to 4.2
                        // and store "4"; an empty ordprolist stores "0" for both totals.
                        bean.setPcount_all((int)countAll + "");
                        bean.setPcount_orther((int)countOther + "");
                    }
                }
            }
        } else if (resultCode == 0) {
            // Result 0 returns the server's own message from msg.
            error = response.getString("msg");
        } else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }


    protected AsyncResult<OrderDetailBean> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        // Fewer than three params throws ArrayIndexOutOfBoundsException before the request.
        String orderId = params[2];
        try {
            String json = api.getOrderDetail(uid, customerId, orderId);
            String error = parseResponse(json);
            if (error == null){
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            }else{
                //返回错误失败
                return AsyncResult.ofError(error,null);
            }
        }catch (JSONException e){
            // Any JSONException from parsing becomes the JSON_ERROR message.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR),null);
        }
    }

    protected void deliverResult(AsyncResult<OrderDetailBean> result) {
        if (result.isFailed()){
            listener.onFailed(this,result.getError(),result.getMessage());
        }else{
            listener.onSuccess(this,result.getData());
        }

    }

    @Override
    protected AsyncResult<OrderDetailBean> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<OrderDetailBean> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }


}
