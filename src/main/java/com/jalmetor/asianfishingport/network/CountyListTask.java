/*
 * Fetches a district's county list on a background thread and delivers it to a TaskCallback.
 * willStart runs before the request. request calls getDistrict and then parseResponse, which fills
 * the counties field, and onPostExecute sends the wrapped result to onSuccess or onFailed.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CountyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城区
 * 
 */
public class CountyListTask extends
		AsyncTask<String, Void, AsyncResult<List<CountyBean>>> {

	private TaskCallback<List<CountyBean>> callback;
	/**
	 * Starts empty, and parseResponse replaces it only when the reply has a non-empty array. It is
	 * returned only after that replacement.
	 */
	private List<CountyBean> counties;

	public CountyListTask(TaskCallback<List<CountyBean>> callback) {
		this.callback = callback;
		counties = new ArrayList<CountyBean>();
	}

	/**
	 * Returns null on success. Result 1 with empty text or an empty array, for example "[]", gives
	 * the fixed empty-data message. Result 0 returns msg, and any other code is looked up in
	 * ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		int result = body.getInt("result");

		if (result == 1) {
			String data = body.getString("data");
			if (data.length() > 0) {
				JSONArray array = new JSONArray(data);
				if (array.length() > 0) {
					// The CountyListTypeToken keeps the element type, so Gson builds CountyBean
					// entries rather than generic maps.
					counties = new Gson().fromJson(array.toString(),
							new CountyListTypeToken(this).getType());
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
	 * Only params[0] is sent, to getDistrict. Malformed JSON maps to the code-102 message.
	 */
	protected AsyncResult<List<CountyBean>> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<List<CountyBean>> result;
		try {
			String responseBody = api.getDistrict(params[0]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(counties);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}

		return result;
	}

	/**
	 * Failures carry a null exception, because request passes null to ofError.
	 */
	protected void deliverResult(AsyncResult<List<CountyBean>> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<CountyBean>> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<CountyBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
