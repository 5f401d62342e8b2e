/*
 * Fetches one page of followed items, decodes it into a MyCollectionBean and, while parsing, saves
 * the customer type and a derived flag through AFUtils before choosing a unit and price for each
 * item. parseResponse runs inside doInBackground, so these saves happen on the worker thread
 * before onPostExecute hands the result to deliverResult. The saved flag is read back in the unit
 * loop, so the saves must stay ahead of it.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.MyCollectionBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import database.activeandroid.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionTask extends AsyncTask<String, Void, AsyncResult<MyCollectionBean>> {

    private TaskCallback<MyCollectionBean> listener;
    /**
     * Starts as an empty MyCollectionBean and is replaced by Gson's result; the unit and price
     * fields of its items are then filled in place.
     */
    private MyCollectionBean bean;

    public MyCollectionTask(TaskCallback<MyCollectionBean> listener) {
        this.listener = listener;
        this.bean = new MyCollectionBean();

    }


    private String parseResponse(String json) throws JSONException {
        JSONObject response = new JSONObject(json);
        String error = null;

        int resultCode = response.getInt("result");

        if (resultCode == 1) {
            String data = response.getString("data");
            if (data.length() <= 0) {
                error = "数据为空";
            } else {
                JSONObject jsonCollection = new JSONObject(data);
                if (jsonCollection.length() <= 0) {
                    error = "数据为空";
                } else {
                    Gson gson = new Gson();
                    bean = gson.fromJson(jsonCollection.toString(), new MyCollectionTypeToken(this).getType());
                    if (bean != null){
                        // All customer-type saving and unit selection are skipped when list is
                        // null, leaving the stored type and flag as they were.
                        if (bean.getList() != null){
                            // A non-empty customer_type is stored as given and the flag is true
                            // only for exactly "P"; an empty or missing type stores "-1" and
                            // false.
                            if (!AFUtils.isEmpty(bean.getCustomer_type())){
                                AFUtils.saveCustomerType(Application.getContext(), bean.getCustomer_type());
                                if (bean.getCustomer_type().equals("P")){
                                    AFUtils.saveIsP(Application.getContext(),true);
                                }else {
                                    AFUtils.saveIsP(Application.getContext(),false);
                                }
                            }else {
                                AFUtils.saveCustomerType(Application.getContext(),"-1");
                                AFUtils.saveIsP(Application.getContext(),false);
                            }
                            // Items with a null unit_list keep the perunit and price Gson gave
                            // them.
                            for (int i = 0; i < bean.getList().size(); i ++){
                                if (bean.getList().get(i).getUnit_list() != null ){
                                    // prefer unit "3"; otherwise fall back to the first unit
                                    boolean isElementExist = false;
                                    // Stops at the first unit whose id is "3"; null ids are passed
                                    // over because the null check comes before equals.
                                    for (int j = 0; j < bean.getList().get(i).getUnit_list().size(); j++){
                                        String element = bean.getList().get(i).getUnit_list().get(j).getUnit_id();
                                        if (element != null && element.equals("3")){
                                            isElementExist = true;
                                            bean.getList().get(i).setPerunit(element);
                                            // The flag saved above picks the price: normalprice
                                            // when true, aprice when false.
                                            if (AFUtils.getIsP(Application.getContext())){
                                                bean.getList().get(i).setPrice(bean.getList().get(i).getUnit_list().get(j).getNormalprice());
                                            }else {
                                                bean.getList().get(i).setPrice(bean.getList().get(i).getUnit_list().get(j).getAprice());
                                            }
                                            break;
                                        }else {
                                            // After the loop the flag is true only if a unit "3"
                                            // was found, since a match breaks out at once.
                                            isElementExist = false;
                                        }
                                    }
                                    // Falls back to index 0: units with ids "1","2" give perunit
                                    // "1" and that unit's price, while units "1","3" already took
                                    // the "3" unit above. An empty unit_list sets nothing.
                                    if (!isElementExist && bean.getList().get(i).getUnit_list().size() > 0){
                                        bean.getList().get(i).setPerunit(bean.getList().get(i).getUnit_list().get(0).getUnit_id());
                                        if (AFUtils.getIsP(Application.getContext())){
                                            bean.getList().get(i).setPrice(bean.getList().get(i).getUnit_list().get(0).getNormalprice());
                                        }else {
                                            bean.getList().get(i).setPrice(bean.getList().get(i).getUnit_list().get(0).getAprice());
                                        }
                                    }
                                }

                            }

                        }
                    }
                }
            }
        } else if (resultCode == 0) {
            // Result 0 returns the server's msg and skips all saves.
            error = response.getString("msg");
        } else {
            error = ErrorMessages.getMessage(resultCode);
        }
        return error;
    }


    protected AsyncResult<MyCollectionBean> requestData(String... params) {
        ServerApi api = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        // Three params in the order uid, customerId, page; fewer throws
        // ArrayIndexOutOfBoundsException.
        String page = params[2];

        try {
            // Same call as CookBookCollectionTask except that the fourth argument is "1".
            String json = api.getFollow(uid, customerId, page,"1");
            String error = parseResponse(json);
            if (error == null) {
                //返回成功 可能没有结果
                return AsyncResult.ofData(bean);
            } else {
                //返回错误失败
                return AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // JSON errors during parsing become the JSON_ERROR message; saves already made before
            // the error stay in place.
            return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
    }

    protected void deliverResult(AsyncResult<MyCollectionBean> result) {
        if (result.isFailed()) {
            listener.onFailed(this, result.getError(), result.getMessage());
        } else {
            listener.onSuccess(this, result.getData());
        }
    }

    @Override
    protected AsyncResult<MyCollectionBean> doInBackground(String... params) {
        return requestData(params);
    }

    @Override
    protected void onPostExecute(AsyncResult<MyCollectionBean> result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        listener.willStart(this);
    }


}
