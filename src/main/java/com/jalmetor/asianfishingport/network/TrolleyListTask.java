/*
 * Sends a cart update to the server in the background and returns the resulting cart list as
 * TrolleyListBean objects to a TaskCallback. willStart fires on the UI thread before the request.
 * request and parseResponse run on a worker thread, and deliverResult then reports onSuccess or
 * onFailed on the UI thread. results holds the parsed list between parseResponse and request.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取购物车列表的任务~~~
 *
 */
public class TrolleyListTask extends AsyncTask<String, Void, AsyncResult<List<TrolleyListBean>>> {
        
        private TaskCallback<List<TrolleyListBean>>	callback;

        private List<TrolleyListBean>	results;

		public TrolleyListTask(TaskCallback<List<TrolleyListBean>> callback) {
                this.callback = callback;
                this.results = new ArrayList<TrolleyListBean>();
        }

        /**
         * Only result 1 with a non-empty "data" array succeeds. Result 0 returns the server's
         * "msg", and any other code goes through ErrorMessages; for example, 101 yields the
         * timeout text.
         */
        private String parseResponse(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                int result = obj.getInt("result");
                if (result != 1) {
                        return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
                }

                // An empty cart, sent as "" or [], is reported through onFailed with the DATA_NULL
                // text rather than as an empty list.
                String list = obj.getString("data");
                if (list.length() <= 0) {
                        return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
                }
                else {
                        JSONArray array = new JSONArray(list);
                        if (array.length() <= 0) {
                                return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
                        }
                        else {
                                results = new Gson().fromJson(array.toString(), new TrolleyTypeToken(this).getType());
                                return null;
                        }
                }
        }

        protected AsyncResult<List<TrolleyListBean>> request(String... args) {
                ServerApi api = new HttpServerApi();
                String response;
                try {
                        // args must hold at least three values, passed to updateCart in order;
                        // fewer throws ArrayIndexOutOfBoundsException, which the catch below does
                        // not handle.
                        response = api.updateCart(args[0], args[1], args[2]);
                        String error = parseResponse(response);
                        return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<TrolleyListBean>>ofError(error, null);
                }
                catch (JSONException e) {
                        return AsyncResult.<List<TrolleyListBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
                }
        }

        /**
         * Called from onPostExecute on the UI thread; failure is checked first, so a failed result
         * never reaches onSuccess.
         */
        protected void deliverResult(AsyncResult<List<TrolleyListBean>> result) {
                if (result.isFailed()){
                        this.callback.onFailed(this, result.getError(), result.getMessage());
                }else{
                        callback.onSuccess(this, result.getData());
                }
        }

        @Override
        protected AsyncResult<List<TrolleyListBean>> doInBackground(String... args) {
                return request(args);
        }

        @Override
        protected void onPostExecute(AsyncResult<List<TrolleyListBean>> result) {
                deliverResult(result);
        }

        @Override
        protected void onPreExecute() {
                callback.willStart(this);
        }
}
