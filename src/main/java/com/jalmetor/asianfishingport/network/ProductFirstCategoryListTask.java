/*
 * Fetches the first-level product categories and delivers them as a list of CategoryBean.
 * onPreExecute calls willStart, doInBackground runs request, and onPostExecute calls
 * deliverResult. request calls getFirstCategory and parseResponse, and on success returns the
 * results field that parseResponse has just filled. The task takes no arguments, so anything
 * passed to execute is ignored.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取一级分类列表的任务~
 *
 */
public class ProductFirstCategoryListTask extends AsyncTask<String, Void, AsyncResult<List<CategoryBean>>> {

	/**
	 * Receives willStart, onSuccess and onFailed, all on the UI thread.
	 */
	private TaskCallback<List<CategoryBean>>	callback;

	/**
	 * This holds an empty list until a successful parse replaces it. Error results carry null data
	 * instead.
	 */
	private List<CategoryBean>	results;

	public ProductFirstCategoryListTask(TaskCallback<List<CategoryBean>> callback) {
		this.callback = callback;
		this.results = new ArrayList<CategoryBean>();
	}

	/**
	 * A result of 1 goes on to read data, 0 returns the server's msg, and any other code is mapped
	 * through ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		// getInt accepts both 1 and "1", so either counts as success.
		int result = obj.getInt("result");
		if (result != 1) {
			// For example, {"result":0,"msg":"x"} returns "x", and result 9 returns
			// ErrorMessages.getMessage(9).
			return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
		}

		// data is read as text and parsed again as an array, so an empty string and an empty array
		// both give the DATA_NULL message.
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
				// The array is written back to JSON text for Gson, which reads it with the list
				// type captured by CategoryTypeToken.
				results = new Gson().fromJson(array.toString(), new CategoryTypeToken(this).getType());
				return null;
			}
		}
	}

	protected AsyncResult<List<CategoryBean>> request(String... args) {
		ServerApi api = new HttpServerApi();
		String response;
		try {
			// A body that is not JSON, or one missing the result or data key, ends in the
			// JSON_ERROR message below.
			response = api.getFirstCategory();
			String error = parseResponse(response);
			// On success the results list filled by parseResponse is handed over; on error the
			// data is null.
			return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<CategoryBean>>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<List<CategoryBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<List<CategoryBean>> result) {
		if (result.isFailed()){
			// Passes the result's error and message to onFailed.
			this.callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<CategoryBean>> doInBackground(String... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<CategoryBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
