/*
 * Loads a product list in the background and delivers it to a TaskCallback. After parsing the
 * reply into ProductListBean objects, parseResponse picks one unit per product and copies that
 * unit's id and price onto the product, choosing the price field by AFUtils.getIsP. request gets
 * the raw reply through the overridable fetch, so a subclass can change the server call and keep
 * the parsing and delivery. Callbacks run in AsyncTask order: willStart first, then onSuccess or
 * onFailed.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import database.activeandroid.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取产品列表的任务~
 *
 */
public class ProductListTask extends AsyncTask<String, Void, AsyncResult<List<ProductListBean>>> {

	private TaskCallback<List<ProductListBean>>	callback;

	private List<ProductListBean>	results;

	public ProductListTask(TaskCallback<List<ProductListBean>> callback) {
		this.callback = callback;
		this.results = new ArrayList<ProductListBean>();
	}

	private String parseResponse(String response) throws JSONException {
		JSONObject obj = new JSONObject(response);
		int result = obj.getInt("result");
		if (result != 1) {
			return result == 0 ? obj.getString("msg") : ErrorMessages.getMessage(result);
		}

		String list = obj.getString("data");
		if (list.length() <= 0) {
			return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
		}
		else {
			JSONArray array = new JSONArray(list);
			if (array.length() <= 0) {
				return ErrorMessages.getMessage(ErrorMessages.DATA_NULL);
			}
			else {
				results = new Gson().fromJson(array.toString(), new ProductTypeToken(this).getType());
				// For each product with a non-null unit list, the unit with id "3" wins; otherwise
				// the first unit is used. For example, ids ["1","3"] set perunit "3" and the
				// second unit's price, ids ["1","2"] set perunit "1" and the first unit's price,
				// and an empty list leaves the product unchanged.
				for (int i = 0; i < results.size(); i++) {
					if (results.get(i).getUnit_list() != null) {
						boolean hasDefaultUnit = false;
						for (int j = 0; j < results.get(i).getUnit_list().size(); j++) {
							String unitId = results.get(i).getUnit_list().get(j).getUnit_id();
							// Units with a null id are skipped in this search, but the first-unit
							// fallback below can still choose one.
							if (unitId != null) {
								if (unitId.equals("3")) {
									// 有默认规格的情况 则拿默认规格的商品去赋值
									results.get(i).setPerunit(unitId);
									// When getIsP is true the price comes from getNormalprice,
									// otherwise from getAprice; the check runs again for every
									// product that reaches it.
									if (AFUtils.getIsP(Application.getContext())) {
										results.get(i).setPrice(results.get(i).getUnit_list().get(j).getNormalprice());
									}
									else {
										results.get(i).setPrice(results.get(i).getUnit_list().get(j).getAprice());
									}
									hasDefaultUnit = true;
									break;
								}
							}
						}
						if (!hasDefaultUnit && results.get(i).getUnit_list().size() > 0) {
							// 列表页面没有默认规格的情况 就默认给他选择第一个规格
							results.get(i).setPerunit(results.get(i).getUnit_list().get(0).getUnit_id());
							if (AFUtils.getIsP(Application.getContext())) {
								results.get(i).setPrice(results.get(i).getUnit_list().get(0).getNormalprice());
							}
							else {
								results.get(i).setPrice(results.get(i).getUnit_list().get(0).getAprice());
							}
						}
					}
				}

				return null;
			}
		}
	}

	/**
	 * The server call; ProductSearchTask sends the same five arguments to search instead.
	 */
	protected String fetch(ServerApi api, String... args) {
		// args must hold at least five values.
		return api.searchByCategory(args[0],args[1],args[2],args[3],args[4]);
	}

	/**
	 * results is read only after parseResponse returns null, so it is reported only once the unit
	 * pass has finished.
	 */
	protected AsyncResult<List<ProductListBean>> request(String... args) {
		ServerApi api = new HttpServerApi();
		String response;
		try {
			response = fetch(api, args);
			String error = parseResponse(response);
			return error == null ? AsyncResult.ofData(results) : AsyncResult.<List<ProductListBean>>ofError(error, null);
		}
		catch (JSONException e) {
			return AsyncResult.<List<ProductListBean>>ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}
	}

	protected void deliverResult(AsyncResult<List<ProductListBean>> result) {
		if (result.isFailed()){
			this.callback.onFailed(this, result.getError(), result.getMessage());
		}else{
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<List<ProductListBean>> doInBackground(String... args) {
		return request(args);
	}

	@Override
	protected void onPostExecute(AsyncResult<List<ProductListBean>> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}
}
