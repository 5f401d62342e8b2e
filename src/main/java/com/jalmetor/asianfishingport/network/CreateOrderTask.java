/*
 * Submits an order on a background thread and delivers the server's order object to a
 * TaskCallback. willStart runs first. request logs and sends eleven strings to addOrder,
 * parseResponse turns the data object into the order field through Gson, and onPostExecute routes
 * the result to onSuccess or onFailed.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CreateOrderBean;
import com.jalmetor.asianfishingport.common.AFLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 * 
 */
public class CreateOrderTask extends
		AsyncTask<String, Void, AsyncResult<CreateOrderBean>> {

	private TaskCallback<CreateOrderBean> callback;
	/**
	 * Starts as an empty bean and is returned only after a successful result-1 parse replaces it.
	 */
	private CreateOrderBean order;

	public CreateOrderTask(TaskCallback<CreateOrderBean> callback) {
		this.callback = callback;
		order = new CreateOrderBean();
	}

	/**
	 * Data must be a JSON object, not an array. An object with no keys, such as "{}", gives the
	 * empty-data message. Result 0 returns msg, and any other code is looked up in ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		int result = body.getInt("result");

		if (result == 1) {

			String data = body.getString("data");
			if (data.length() > 0) {
				JSONObject json = new JSONObject(data);
				if (json.length() > 0) {
					order = new Gson().fromJson(json.toString(),
							new CreateOrderTypeToken(this).getType());

				} else {
					return "数据为空";
				}

			} else {
				return "数据为空";
			}
		} else if (result == 0) {
			return body.getString("msg");
		} else {
			return ErrorMessages.getMessage(result);
		}
		return null;
	}

	/**
	 * Needs at least eleven params. Each one is logged under tag MMMM with its field name before
	 * the call.
	 */
	protected AsyncResult<CreateOrderBean> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<CreateOrderBean> result;
		try {
			AFLog.i("MMMM", "uid = " + params[0]);
			AFLog.i("MMMM", "cid = " + params[1]);
			AFLog.i("MMMM", "useaccount = " + params[2]);
			AFLog.i("MMMM", "receiver = " + params[3]);
			AFLog.i("MMMM", "receivertel = " + params[4]);
			AFLog.i("MMMM", "province = " + params[5]);
			AFLog.i("MMMM", "city = " + params[6]);
			AFLog.i("MMMM", "district = " + params[7]);
			AFLog.i("MMMM", "receiveaddress = " + params[8]);
			AFLog.i("MMMM", "paymenttype = " + params[9]);
			AFLog.i("MMMM", "cart_list = " + params[10]);

			// Passed to addOrder in the same order as logged above.
			String responseBody = api.addOrder(params[0], params[1], params[2],params[3],
					params[4], params[5], params[6], params[7], params[8],params[9], params[10]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(order);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			// A JSONException here, for example from a reply without a result key, ends as the
			// JSON error message with a null exception.
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}

		return result;
	}

	/**
	 * Runs on the UI thread after request. Failures pass a null exception along with the message.
	 */
	protected void deliverResult(AsyncResult<CreateOrderBean> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<CreateOrderBean> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<CreateOrderBean> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
