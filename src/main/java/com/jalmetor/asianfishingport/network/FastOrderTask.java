/*
 * Loads frequently ordered products on a background thread and delivers them to a TaskCallback.
 * parseResponse fills the order field through Gson and drops items with an empty price before
 * request wraps it. willStart runs before the request, and onPostExecute routes the result to
 * onSuccess or onFailed.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.FastOrderBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 确认订单
 * 
 */
public class FastOrderTask extends
		AsyncTask<String, Void, AsyncResult<FastOrderBean>> {

	private TaskCallback<FastOrderBean> callback;
	/**
	 * Starts as an empty bean and is returned only after a successful parse replaces it.
	 */
	private FastOrderBean order;

	public FastOrderTask(TaskCallback<FastOrderBean> callback) {
		this.callback = callback;
		order = new FastOrderBean();
	}

	/**
	 * Result 0 returns msg, any other non-1 code goes through ErrorMessages, and null means
	 * success.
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
							new FastOrderTypeToken(this).getType());

					// 去掉没有价格的商品
					if (order != null && order.getList() != null) {
						// Walks backwards so that each remove shifts only indices already visited.
						// With three items where items 1 and 2 lack a price, i=2 and then i=1 are
						// removed and item 0 stays. A forward walk would skip the item after each
						// removal.
						for (int i = order.getList().size() - 1; i > -1; i--) {
							if (AFUtils.isEmpty(order.getList().get(i)
									.getPrice())) {
								// Removing every item still counts as success, with an empty list.
								order.getList().remove(i);
							}
						}
					}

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
	 * Needs at least two params. A JSONException becomes the JSON error message.
	 */
	protected AsyncResult<FastOrderBean> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<FastOrderBean> result;
		try {
			// params[0] and params[1] go to getOftenPro in that order.
			String responseBody = api.getOftenPro(params[0], params[1]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(order);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}

		return result;
	}

	protected void deliverResult(AsyncResult<FastOrderBean> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<FastOrderBean> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<FastOrderBean> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
