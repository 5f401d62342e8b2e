/*
 * Asks the server to send an SMS code and reports success or an error message. executeRequest gets
 * the reply through fetch, which subclasses override to pick a different SMS request, and
 * parseResult decides the outcome. deliverResult passes that outcome to the callback on the UI
 * thread, after onPreExecute has called willStart.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the password SMS for a phone number. args[0] is the phone number.
 */
public class PasswordSmsTask extends AsyncTask<String, Void, AsyncResult<Void>> {
	/**
	 * Also serves subclasses through the inherited deliverResult and onPreExecute.
	 */
	private TaskCallback<Void> callback;

	public PasswordSmsTask(TaskCallback<Void> callback) {
		this.callback = callback;
	}

	/**
	 * Null means success (result 1). 0 returns the server's msg, and any other code maps through
	 * ErrorMessages.
	 */
	private String parseResult(String jsonString) throws JSONException {
		JSONObject json = new JSONObject(jsonString);
		// org.json's getInt also accepts a numeric string, so both 1 and "1" count as success.
		int respRet = json.getInt("result");
		String msg;
		if (respRet == 1) {
			msg = null;
		} else if (respRet == 0) {
			msg = json.getString("msg");
		} else {
			// For example, result 6 returns ErrorMessages.getMessage(6).
			msg = ErrorMessages.getMessage(respRet);
		}
		return msg;
	}

	/**
	 * The server call; PhoneCodeSender asks for the registration code instead.
	 */
	protected String fetch(ServerApi api, String phoneNumber) {
		return api.getPasswordSms(phoneNumber);
	}

	protected AsyncResult<Void> executeRequest(String... args) {
		ServerApi api = new HttpServerApi();
		// An empty args array throws here, before the try, so no AsyncResult is built.
		String phoneNumber = args[0];
		try {
			String jsonString = fetch(api, phoneNumber);
			String msg = parseResult(jsonString);
			if (msg == null) {
				// Success carries no data, so onSuccess always gets null.
				return AsyncResult.ofData(null);

			} else {
				return AsyncResult.ofError(msg, null);
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing field becomes error code 102.
			return AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<Void> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getError(), result.getMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<Void> doInBackground(String... params) {
		// Runs on the worker thread; the result goes to onPostExecute.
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
