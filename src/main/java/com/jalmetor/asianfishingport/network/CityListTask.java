/*
 * Fetches a city list in the background and reports it to a TaskCallback. onPreExecute calls
 * willStart on the UI thread. doInBackground then runs request on a worker thread, which calls
 * getCity and lets parseResponse turn the JSON reply into CityBean objects stored in results.
 * onPostExecute hands the resulting AsyncResult to deliverResult, which calls onSuccess or
 * onFailed on the UI thread. results is written and read on the worker thread before the result is
 * passed back.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取城市列表的任务~~
 *
 */
public class CityListTask extends AsyncTask<String, Void, AsyncResult<List<CityBean>>> {
        
        private TaskCallback<List<CityBean>>	callback;

        /**
         * Starts as an empty list and is replaced by the Gson-parsed list only when parseResponse
         * returns null.
         */
        private List<CityBean>	results;

		public CityListTask(TaskCallback<List<CityBean>> callback) {
                this.callback = callback;
                this.results = new ArrayList<CityBean>();
        }

        /**
         * Returns null on success, or the message to report on failure. For example
         * {"result":0,"msg":"x"} gives "x", {"result":404} gives the ErrorMessages text for 404,
         * and {"result":1,"data":[]} gives the DATA_NULL text.
         */
        private String parseResponse(String response) throws JSONException {
                JSONObject obj = new JSONObject(response);
                int result = obj.getInt("result");
                if (result != 1) {
                        return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
                }

                // A missing "data" key throws JSONException, which request turns into the
                // JSON_ERROR message.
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
                                results = new Gson().fromJson(array.toString(), new CityTypeToken(this).getType());
                                return null;
                        }
                }
        }

        protected AsyncResult<List<CityBean>> request(String... args) {
                ServerApi api = new HttpServerApi();
                String response;
                try {
                        // args must hold at least one element, the argument passed to getCity.
                        response = api.getCity(args[0]);
                        String error = parseResponse(response);
                        return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<CityBean>>ofError(error, null);
                }
                catch (JSONException e) {
                        return AsyncResult.<List<CityBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
                }
        }

        protected void deliverResult(AsyncResult<List<CityBean>> result) {
                if (result.isFailed()){
                        this.callback.onFailed(this, result.getError(), result.getMessage());
                }else{
                        callback.onSuccess(this, result.getData());
                }
        }

        @Override
        protected AsyncResult<List<CityBean>> doInBackground(String... args) {
                return request(args);
        }

        @Override
        protected void onPostExecute(AsyncResult<List<CityBean>> result) {
                deliverResult(result);
        }

        @Override
        protected void onPreExecute() {
                callback.willStart(this);
        }
}
