/*
 * Sends a follow request with five string arguments and reports success or an error message to the
 * callback. onPreExecute calls willStart, doInBackground runs request with parseResponse, and
 * onPostExecute calls deliverResult. Only deliverResult calls the callback's result methods.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Integer结果提交服务器的任务
 *
 */
public class FollowTask extends AsyncTask<String, Void, AsyncResult<Void>> {

	/**
	 * Receives every lifecycle call; nothing here checks it for null, so it must be set.
	 */
	private TaskCallback<Void>	callback;

	public FollowTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * The result is read as an int. SUCCESS returns null, QUERY_FAILED returns the server's msg,
	 * and any other code is mapped through ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		// Unlike ChangePasswordTask, the result is read as a number; getInt treats 1 and "1" the
		// same.
		int result = obj.getInt("result");

		return result == ErrorMessages.SUCCESS ? null
			: result == ErrorMessages.QUERY_FAILED ? obj.getString("msg")
				: ErrorMessages.getMessage(result);
	}

	protected AsyncResult<Void> request(String... args) {
		ServerApi api = new HttpServerApi();
		String response;
		try {
			// Expects at least five arguments, passed in order to doFollow. A body that is not
			// JSON, or one missing the result key, ends in the JSON_ERROR message.
			response = api.doFollow(args[0],args[1],args[2],args[3],args[4]);
			String error = parseResponse(response);
			// Success carries null data, so onSuccess always receives null.
			return error == null ? AsyncResult.ofData(null) : AsyncResult.<Void>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<Void>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<Void> result) {
		if (result.isFailed()){
            this.callback.onFailed(this, result.getError(), result.getMessage());
        }else{
            callback.onSuccess(this, result.getData());
        }
	}

	@Override
	protected AsyncResult<Void> doInBackground(String... args) {
		// Runs on the worker thread and returns what onPostExecute later delivers.
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<Void> result) {
		// Runs on the UI thread.
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread before doInBackground, so willStart always comes before the
		// result callback.
		callback.willStart(this);
	}
}
