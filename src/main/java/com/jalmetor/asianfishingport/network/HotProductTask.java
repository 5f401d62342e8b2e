package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.HomeProductBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页推荐、最新、热门产品的任务~ (index_middle)
 *
 */
public class HotProductTask extends AsyncTask<String, Void, AsyncResult<List<HomeProductBean>>> {

	private TaskCallback<List<HomeProductBean>>	callback;

	private List<HomeProductBean>	results;

	public HotProductTask(TaskCallback<List<HomeProductBean>> callback) {
		this.callback = callback;
		this.results = new ArrayList<HomeProductBean>();
	}

	/**
	 * A result of 1 goes on to read data, 0 returns the server's msg, and any other code is mapped
	 * through ErrorMessages. An empty data array gives the DATA_NULL message.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		int result = obj.getInt("result");
		if (result != 1) {
			return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
		}
		String list = obj.getString("data");
		if (list.length() <= 0 || new JSONArray(list).length() <= 0) {
			return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
		}
		results = new Gson().fromJson(list, new TypeToken<List<HomeProductBean>>() {}.getType());
		return null;
	}

	protected AsyncResult<List<HomeProductBean>> request(String... args) {
		ServerApi api = new HttpServerApi();
		try {
			String error = parseResponse(api.getIndexMiddle());
			return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<HomeProductBean>>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<List<HomeProductBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<List<HomeProductBean>> result) {
		if (result.isSuccess()){
			callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<HomeProductBean>> doInBackground(String... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<HomeProductBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
