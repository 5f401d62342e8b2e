/*
 * Asks the server to reset a password from a phone number, SMS code and new password, and reports
 * success or an error message. executeRequest runs on the worker thread, logs the raw reply and
 * passes it to parseResult. deliverResult then routes the AsyncResult to the callback on the UI
 * thread.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.common.AFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the forgot-password request off the UI thread. The result is handed to the callback on the
 * UI thread.
 */
public class ForgotPasswordTask extends AsyncTask<String, Void, AsyncResult<Void>> {
	private TaskCallback<Void> callback;

	public ForgotPasswordTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * Returns null for success (result "1"). Otherwise it returns an error message: "0" carries
	 * the server's own msg, and any other value is a numeric code looked up in ErrorMessages.
	 */
	private String parseResult(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		String respRet = json.getString("result");
		String msg;
		if (respRet.equals("1")) {
			msg = null;
		} else if (respRet.equals("0")) {
			msg = json.getString("msg");
		} else {
			// For example, "104" is parsed to 104 and looked up in ErrorMessages.
			msg = ErrorMessages.getMessage(Integer.parseInt(respRet));
		}
		return msg;
	}

	/**
	 * Expects args in the order phone number, SMS code, new password.
	 */
	protected AsyncResult<Void> executeRequest(String... args) {
		ServerApi api = new HttpServerApi();
		// Fewer than three args throw ArrayIndexOutOfBoundsException here, before the try, so no
		// AsyncResult is built.
		String phoneNumber = args[0];
		String smsCode = args[1];
		String newPassword = args[2];
		try {
			String jsonString = api.forgotPassword(phoneNumber, smsCode,
					newPassword);
			// The raw body is logged before parsing, so it appears in the log even when parsing
			// then fails.
			AFLog.i("MMMM", "jsonString = " + jsonString);
			String msg = parseResult(jsonString);
			if (msg == null) {
				// Success carries no data; the callback only learns that the request went through.
				return AsyncResult.ofData(null);

			} else {
				return AsyncResult.ofError(msg, null);
			}
		} catch (JSONException e) {
			// A response that is not valid JSON, or that lacks a read field, is reported as error
			// code 102.
			return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<Void> result) {
		if (result.isFailed()) {
			// Passes the error and message from the result to onFailed.
			callback.onFailed(this, result.getError(), result.getMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<Void> doInBackground(String... params) {
		return executeRequest(params);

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
