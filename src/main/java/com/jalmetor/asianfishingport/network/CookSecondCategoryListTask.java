/*
 * Fetches the second-level cook categories for args[0] and delivers them as a list of
 * FirstCategoryBean. onPreExecute calls willStart, doInBackground runs request and parseResponse,
 * and onPostExecute calls deliverResult. parseResponse stores the parsed list in results, and
 * request returns that list only when parseResponse reports no error.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分类列表的任务~~~
 *
 */
public class CookSecondCategoryListTask extends AsyncTask<String, Void, AsyncResult<List<FirstCategoryBean>>> {

	/**
	 * Receives willStart, onSuccess and onFailed; all three calls happen on the UI thread.
	 */
	private TaskCallback<List<FirstCategoryBean>>	callback;

	/**
	 * This holds an empty list until a successful parse replaces it. Error results carry null data
	 * instead.
	 */
	private List<FirstCategoryBean>	results;

	public CookSecondCategoryListTask(TaskCallback<List<FirstCategoryBean>> callback) {
		this.callback = callback;
		this.results = new ArrayList<FirstCategoryBean>();
	}

	/**
	 * A result of 1 goes on to read data, 0 returns the server's msg, and any other code is mapped
	 * through ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		// Throws JSONException when the body is not a JSON object.
		JSONObject obj = new JSONObject(response);
		int result = obj.getInt("result");
		if (result != 1) {
			// For example, {"result":0,"msg":"x"} returns "x", while result 7 returns
			// ErrorMessages.getMessage(7).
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
				// Gson reads the re-serialized array with the type captured by
				// FirstCategoryTypeToken.
				results = new Gson().fromJson(array.toString(), new FirstCategoryTypeToken(this).getType());
				return null;
			}
		}
	}

	protected AsyncResult<List<FirstCategoryBean>> request(String... args) {
		ServerApi api = new HttpServerApi();
		String response;
		try {
			// Needs args[0], the only argument passed to getCookSecondCategory. A body that is not
			// JSON, or one missing the result or data key, ends in the JSON_ERROR message.
			response = api.getCookSecondCategory(args[0]);
			String error = parseResponse(response);
			// Success hands over the results list that parseResponse filled just before.
			return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<FirstCategoryBean>>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<List<FirstCategoryBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<List<FirstCategoryBean>> result) {
		if (result.isFailed()){
			// The failure branch passes the result's error and message to onFailed.
			this.callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<FirstCategoryBean>> doInBackground(String... args) {
		// Runs off the UI thread, so the network call in request does not block it.
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<FirstCategoryBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
