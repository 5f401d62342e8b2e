/*
 * Requests order trade data for a cart in the background, decodes it into a MakeSureBean and
 * reports it to a TaskCallback. Besides decoding, parseResponse rewrites the customer's account as
 * account minus freezemoney before the bean is returned. The flow is willStart in onPreExecute,
 * requestData and parseResponse on the worker thread, then deliverResult choosing onSuccess or
 * onFailed in onPostExecute.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.MakeSureBean;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests order trade data; params are uid, customerId and cartList, in that order.
 */
public class MakeSureTask extends AsyncTask<String, Void,AsyncResult<MakeSureBean>> {
    private TaskCallback<MakeSureBean> listener;
    /**
     * Holds the decoded bean between parseResponse and requestData; starts as an empty
     * MakeSureBean.
     */
    private MakeSureBean bean;

    public MakeSureTask(TaskCallback<MakeSureBean> listener){
        this.listener = listener;
        this.bean = new MakeSureBean();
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
                JSONObject jsonTrade = new JSONObject(data);
                if(jsonTrade.length() <=0){
                    error = "数据为空";
                }else{
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonTrade.toString(), new MakeSureTypeToken(this).getType());
                    // Gson leaves fields absent from the JSON as null, so each level is checked
                    // before use; the subtraction runs only when both account and freezemoney are
                    // non-empty by AFUtils.isEmpty.
                    if (bean!=null){
                        if (bean.getCustomer_info() != null)
                            if (!AFUtils.isEmpty(bean.getCustomer_info().getAccount()) &&
                                    !AFUtils.isEmpty(bean.getCustomer_info().getFreezemoney())) {
                                // Logs the values as received, before the subtraction.
                                AFLog.i("MMMM","Account = "+bean.getCustomer_info().getAccount());
                                AFLog.i("MMMM","Freezemoney = "+bean.getCustomer_info().getFreezemoney());
                                // BigDecimal keeps the decimal digits exact: account "100.50" and
                                // freezemoney "20.25" give "80.25", which passes through
                                // AFUtils.saveStr2Double before being written back as the account.
                                bean.getCustomer_info().setAccount(AFUtils.saveStr2Double(new BigDecimal(bean.getCustomer_info().getAccount()).subtract(new BigDecimal(bean.getCustomer_info().getFreezemoney())).toString()));
                            }
                    }
                }
            }
        } else if (resultCode == 0) {
            // Result 0 means the server supplied its own message in msg.
            error = response.getString("msg");
        } else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }

    protected AsyncResult<MakeSureBean> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
       // Fewer than three params throws ArrayIndexOutOfBoundsException before the request.
       String cartList = params[2];
        try {
            String json = api.getOrderTrade(uid, customerId, cartList);
            String error = parseResponse(json);
            if (error == null){
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            }else{
                //返回错误失败
                return AsyncResult.ofError(error,null);
            }
        }catch (JSONException e){
            // JSON errors raised while parsing become the JSON_ERROR message.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR),null);
        }
    }

    protected void deliverResult(AsyncResult<MakeSureBean> result) {
        if (result.isFailed()){
            listener.onFailed(this,result.getError(),result.getMessage());
        }else{
            listener.onSuccess(this,result.getData());
        }

    }

    @Override
    protected AsyncResult<MakeSureBean> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<MakeSureBean> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }


}
