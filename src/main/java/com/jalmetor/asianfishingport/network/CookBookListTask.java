/*
 * Runs a cookbook search on a background thread and hands the parsed list to a TaskCallback.
 * onPreExecute calls willStart on the UI thread, doInBackground sends the search strings and
 * parses the reply, and onPostExecute passes the AsyncResult to onSuccess or onFailed.
 * parseResponse fills the cookBookList field, and request then wraps it, so the two run in that
 * order.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CookBookBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CookBookListTask extends
		AsyncTask<String, Void, AsyncResult<List<CookBookBean>>> {
	private TaskCallback<List<CookBookBean>> callback;
	private List<CookBookBean> cookBookList;

	public CookBookListTask(TaskCallback<List<CookBookBean>> callback) {
		this.callback = callback;
		cookBookList = new ArrayList<CookBookBean>();
	}

	/**
	 * Returns null on success or an error text. Result 1 with a non-empty array fills cookBookList
	 * through Gson. Result 1 with empty text or an empty array, for example data "[]", gives the
	 * fixed empty-data message. Result 0 returns the server's msg, and any other code is looked up
	 * in ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		int result = body.getInt("result");

		if (result == 1) {
			String data = body.getString("data");
			if (data.length() > 0) {
				JSONArray array = new JSONArray(data);
				if (array.length() > 0) {
					cookBookList = new Gson().fromJson(
							array.toString(),
							new CookBookTypeToken(this).getType());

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
	 * Needs at least three params, passed to searchCookbook in order. A JSONException, including a
	 * missing result or msg key, becomes the JSON error message.
	 */
	protected AsyncResult<List<CookBookBean>> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<List<CookBookBean>> result;
		try {
			String responseBody = api.searchCookbook(params[0], params[1],params[2]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(cookBookList);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}

		return result;
	}

	/**
	 * Runs on the UI thread. On failure the exception handed on is null, because request never
	 * stores one.
	 */
	protected void deliverResult(AsyncResult<List<CookBookBean>> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<CookBookBean>> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<CookBookBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
