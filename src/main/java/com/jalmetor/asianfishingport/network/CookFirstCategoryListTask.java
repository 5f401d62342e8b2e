/*
 * Fetches the first-level cook categories and delivers them as a list of FirstCategoryBean.
 * request calls the API and parseResponse on the worker thread. On success parseResponse replaces
 * the categories field and request then hands that field to AsyncResult, so the field is state
 * shared by the two and the parse must finish first.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the first-level cook categories. The request takes no params, so any passed to execute are
 * ignored.
 */
public class CookFirstCategoryListTask extends AsyncTask<String, Void, AsyncResult<List<FirstCategoryBean>>> {
	private TaskCallback<List<FirstCategoryBean>> callback;	
	/**
	 * Starts as an empty list and is replaced only when data holds a non-empty array.
	 */
	private List<FirstCategoryBean> categories;

	public CookFirstCategoryListTask (TaskCallback<List<FirstCategoryBean>> callback) {
		this.callback = callback;
		categories = new ArrayList<FirstCategoryBean>();
	}
	
	/**
	 * Null means success with categories filled. Code 1 with empty data or an empty array returns
	 * the empty-data message, 0 returns msg, and other codes go to ErrorMessages.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		// getInt accepts both 1 and "1", so either counts as success.
		int result = body.getInt("result");

		if (result == 1) {
			String data = body.getString("data");
			// data is taken as text and parsed again as an array below; an empty string skips that
			// parse.
			if (data.length() > 0){
				JSONArray array = new JSONArray(data);
				if (array.length() > 0) {
					// The array is written back to JSON text for Gson, which reads it with the
					// type captured by FirstCategoryListTypeToken.
					categories = new Gson().fromJson(array.toString(), new FirstCategoryListTypeToken(this).getType());
				} else {
					// This literal message is used here instead of an ErrorMessages lookup.
					return "数据为空";
				}
				
			} else {
				return "数据为空";
			}
		} else if (result == 0) {
			return body.getString("msg");
		} else {
			// For example, result 5 returns ErrorMessages.getMessage(5).
			return ErrorMessages.getMessage(result);
		}
		return null;
	}
	
	protected AsyncResult<List<FirstCategoryBean>> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<List<FirstCategoryBean>> result;
		try {
			String responseBody = api.getCookFirstCategory();
			String errorMsg = parseResponse(responseBody);
	
			if(errorMsg == null) {
				result = AsyncResult.ofData(categories);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			// Bad JSON or a non-integer result maps to the code-102 message.
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
		return result;
	}
	
	protected void deliverResult(AsyncResult<List<FirstCategoryBean>> result) {
		if (result.isFailed()) {// 错误
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}
	
	@Override
	protected AsyncResult<List<FirstCategoryBean>> doInBackground(String... params) {
		return request(params);
	}
	
	@Override
	protected void onPostExecute(AsyncResult<List<FirstCategoryBean>> result) {
		deliverResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
