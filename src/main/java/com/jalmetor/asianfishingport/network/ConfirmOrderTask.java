/*
 * Submits an order confirmation and turns the server's JSON reply into a success with no data or
 * an error message. doInBackground calls request, which calls the API and then parseResponse.
 * onPostExecute hands the AsyncResult to deliverResult on the main thread, after onPreExecute has
 * already called willStart.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a server action with no result payload. Success or a message goes to the callback on the
 * main thread.
 */
public class ConfirmOrderTask extends AsyncTask<String, Void, AsyncResult<Void>> {

	private TaskCallback<Void> callback;
	
	public ConfirmOrderTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	
	/**
	 * Returns null for result "1", otherwise the text to show. A non-numeric code throws
	 * NumberFormatException, which the JSONException catch in request does not cover.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		String result = body.getString("result");

		// Success has an empty branch and falls through to the null return at the end.
		if (result.equals("1")) {
		} else if (result.equals("0")) {// 错误消息
			return body.getString("msg");
		} else {
			// For example, a result of "3" is parsed to 3 and looked up in ErrorMessages.
			return ErrorMessages.getMessage(Integer.parseInt(result));
		}
		return null;
	}
	
	/**
	 * Needs at least four params, passed to confirmOrder in this order.
	 */
	protected AsyncResult<Void> request(String... params) {
		ServerApi api = new HttpServerApi();
		// Every path through the try and the catch assigns this, so null is never returned.
		AsyncResult<Void> result = null;
		try {
			String responseBody = api.confirmOrder(params[0], params[1],
					params[2], params[3]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(null);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing result field ends in the code-102 message.
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
		return result;
	}

	protected void deliverResult(AsyncResult<Void> result) {
		if (result.isFailed()) {// 错误
			// This task reads getException and getErrorMessage from the result for onFailed.
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<Void> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<Void> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
