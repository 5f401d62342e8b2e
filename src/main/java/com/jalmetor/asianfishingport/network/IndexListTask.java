/*
 * Base for home-page list tasks. Subclasses choose the API call through fetch and pass the Gson
 * list type, and this class parses the reply and reports it. request calls fetch and parseResponse
 * on the worker thread. parseResponse stores the parsed list in results, request returns that
 * list, and deliverResult sends it to the callback on the UI thread.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页列表任务的共同部分：请求一个首页接口，把 data 数组读成 T 的列表~
 *
 */
abstract class IndexListTask<T> extends AsyncTask<String, Void, AsyncResult<List<T>>> {

	private TaskCallback<List<T>>	callback;

	/**
	 * Set by the subclass constructor so Gson knows the element type T, which erasure hides.
	 */
	private final Type	listType;

	/**
	 * Empty until a successful parse; error results carry null data instead.
	 */
	private List<T>	results;

	IndexListTask(TaskCallback<List<T>> callback, Type listType) {
		this.callback = callback;
		this.listType = listType;
		this.results = new ArrayList<T>();
	}

	/** The home endpoint this task reads. */
	protected abstract String fetch(ServerApi api);

	/**
	 * A result of 1 goes on to read data, 0 returns the server's msg, and any other code is mapped
	 * through ErrorMessages. An empty data array gives the DATA_NULL message.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		int result = obj.getInt("result");
		if (result != 1) {
			return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
		}
		String list = obj.getString("data");
		// The || short-circuits, so an empty string is never parsed as an array; "[]" gives the
		// same message.
		if (list.length() <= 0 || new JSONArray(list).length() <= 0) {
			return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
		}
		// Unlike the category tasks, the data text goes to Gson directly without being
		// re-serialized.
		results = new Gson().fromJson(list, listType);
		return null;
	}

	protected AsyncResult<List<T>> request(String... args) {
		ServerApi api = new HttpServerApi();
		try {
			String error = parseResponse(fetch(api));
			return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<T>>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<List<T>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<List<T>> result) {
		if (result.isFailed()){
			callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<T>> doInBackground(String... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<T>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
