/*
 * Loads one product's details in the background, picks its default unit and price, and reports the
 * product through a TaskCallback. onPreExecute signals willStart, doInBackground converts the
 * arguments for fetchProductDetail, and onPostExecute hands the AsyncResult to deliverResult for
 * onSuccess or onFailed. parseResponse leaves the decoded and adjusted bean in the product field,
 * which fetchProductDetail then wraps.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.ProductBean;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;

import database.activeandroid.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailTask extends AsyncTask {

    private TaskCallback<ProductBean> callback;
    private ProductBean product;

    public ProductDetailTask(TaskCallback<ProductBean> callback) {
        this.callback = callback;
        product = new ProductBean();
    }

    /**
     * Returns null on success, else the message: result 1 needs a non-empty data object, 0 takes
     * the server's msg, other codes go through ErrorMessages.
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
                    product = gson.fromJson(object.toString(), new ProductDetailTypeToken(this).getType());
                    // A null unit list leaves perunit and price as decoded; an empty list does
                    // too, because neither the loop nor the fallback runs.
                    if (product.getUnit() != null) {
                        boolean defaultSelect = false;
                        // 如果有 id 为 3 的单位，默认选择该单位
                        for (int i = 0; i < product.getUnit().size(); i++) {
                            String unit_id = product.getUnit().get(i).getUnit_id();
                            // Only the exact string "3" matches and null ids are skipped. With ids
                            // "1","3","5" the loop stops at index 1 and sets perunit to "3".
                            if (unit_id != null && unit_id.equals("3")) {
                                defaultSelect = true;
                                product.setPerunit(unit_id);
                                // The flag from AFUtils.getIsP, read with the Application context,
                                // chooses normalprice when true and aprice when false; the
                                // fallback below makes the same choice.
                                if (AFUtils.getIsP(Application.getContext())) {
                                    product.setPrice(product.getUnit().get(i).getNormalprice());
                                } else {
                                    product.setPrice(product.getUnit().get(i).getAprice());
                                }
                                break;
                            }
                        }
                        // 否则，读取第一个
                        if (!defaultSelect && product.getUnit().size() > 0) {
                            // With ids "1","2" no match is found, so the first unit, "1", supplies
                            // perunit and price.
                            product.setPerunit(product.getUnit().get(0).getUnit_id());
                            if (AFUtils.getIsP(Application.getContext())) {
                                product.setPrice(product.getUnit().get(0).getNormalprice());
                            } else {
                                product.setPrice(product.getUnit().get(0).getAprice());
                            }
                        }
                    }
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
     * params must hold at least three entries: uid, customerId, product id. The raw response is
     * logged before parsing.
     */
    protected AsyncResult<ProductBean> fetchProductDetail(String... params) {
        AsyncResult<ProductBean> result = null;
        ServerApi httpServerApi = new HttpServerApi();
        String uid = params[0];
        String customerId = params[1];
        String productId = params[2];
        try {
            String jString = httpServerApi.getItem(uid, customerId, productId);
            // Logs the raw response under the tag MMMM before parsing, so an unparsable reply
            // still appears in the log.
            AFLog.i("MMMM", "ProductDetailTask:"+jString);
            String error = parseResponse(jString);
            if (error == null) {
                result = AsyncResult.ofData(product);
            } else {
                result = AsyncResult.ofError(error, null);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result or data key ends here; like every failure from
            // this task it carries a null Throwable.
            result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        callback.willStart(this);
    }

    protected void deliverResult(AsyncResult<ProductBean> result) {
        if (result.isFailed()) {
            callback.onFailed(this, result.getError(), result.getMessage());
        } else {
            callback.onSuccess(this, result.getData());
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return fetchProductDetail(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object obj) {
        deliverResult((AsyncResult<ProductBean>) obj);
    }

}
