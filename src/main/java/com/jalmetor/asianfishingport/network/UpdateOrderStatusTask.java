/*
 * Sends an order status change made of four string arguments to the server and reports the outcome
 * to a TaskCallback. Unlike the raw-typed tasks, it is typed AsyncTask<String, Void,
 * AsyncResult<Void>>, so doInBackground and onPostExecute need no casts. request makes the
 * blocking call and parses the reply off the UI thread. deliverResult then chooses onSuccess with
 * null or onFailed with the message.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 四个参数、字符串结果提交服务器的任务
 *
 */
public class UpdateOrderStatusTask extends AsyncTask<String, Void, AsyncResult<Void>> {

	private TaskCallback<Void>	callback;
	public UpdateOrderStatusTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * The result is compared as text. "1" means success and returns null, "0" returns the server's
	 * msg, and any other numeric code is mapped through ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		String result = obj.getString("result");
		if (result.equals("1")) {
			return null;
		}
		else if (result.equals("0")) {
			return obj.getString("msg");
		}
		else {
			return ErrorMessages.getMessage(Integer.parseInt(result));
		}
	}

	/**
	 * Server-reported failures and JSON errors both come back as an AsyncResult rather than as an
	 * exception, so deliverResult gets them as ordinary failures.
	 */
	protected AsyncResult<Void> request(String... args) {
		ServerApi api = new HttpServerApi();
		String response;
		try {
			// Expects at least four arguments, passed in order to updateOrderStatus. A body that is
			// not JSON, or one missing the result key, ends in the JSON_ERROR message.
			response = api.updateOrderStatus(args[0],args[1],args[2],args[3]);
			String error = parseResponse(response);
			return error == null ? AsyncResult.ofData(null) : AsyncResult.<Void>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<Void>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	/**
	 * Exactly one callback fires for each run. getError is null for every failure built in
	 * request, so onFailed should rely on the message text.
	 */
	protected void deliverResult(AsyncResult<Void> result) {
		if (result.isFailed()){
			this.callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<Void> doInBackground(String... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<Void> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		// This runs on the UI thread before doInBackground, so willStart always comes before the
		// result callback.
		callback.willStart(this);
	}
}
