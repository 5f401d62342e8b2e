/*
 * Loads one cookbook detail on a background thread and delivers it to a TaskCallback, in the same
 * willStart, request, deliver order as the other tasks here. Gson is not used here. parseResponse
 * copies each field of the data object by hand into a new CookDetailBean and then builds its
 * product list. It assigns the cookDetail field only after all of that has parsed, and request
 * returns that field when no error text comes back.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.api.HttpServerApi;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CookBookProductBean;
import com.jalmetor.asianfishingport.bean.CookDetailBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CookDetailTask extends
		AsyncTask<String, Void, AsyncResult<CookDetailBean>> {
	private TaskCallback<CookDetailBean> callback;
	/**
	 * Starts as an empty bean. It is returned only after parseResponse has replaced it on a
	 * result-1 reply.
	 */
	private CookDetailBean cookDetail;

	public CookDetailTask(TaskCallback<CookDetailBean> callback) {
		this.callback = callback;
		cookDetail = new CookDetailBean();
	}

	/**
	 * Uses the same codes as the list tasks: 1 parses data, 0 returns msg, and any other code goes
	 * through ErrorMessages. A null return means success.
	 */
	private String parseResponse(String response) throws JSONException {
		JSONObject body = new JSONObject(response);
		int result = body.getInt("result");

		if (result == 1) {
			String data = body.getString("data");
			if (data.length() > 0) {
				JSONObject object = new JSONObject(data);
				// An object with no keys, for example data "{}", is treated as empty rather than
				// turned into a bean of blank fields.
				if (object.length() > 0) {
					CookDetailBean cibean = new CookDetailBean();

					// optString with an empty-text default gives absent keys as empty text instead
					// of throwing, so a sparse object still yields a bean.
					if (object.optString("id", "") != null)
						cibean.setId(object.optString("id", ""));
					if (object.optString("cook_name", "") != null)
						cibean.setCookName(object.optString("cook_name", ""));
					if (object.optString("title", "") != null)
						cibean.setTitle(object.optString("title", ""));
					if (object.optString("channel", "") != null)
						cibean.setChannel(object.optString("channel", ""));
					if (object.optString("mainimg", "") != null)
						cibean.setMainimg(object.optString("mainimg", ""));
					if (object.optString("type_ids", "") != null)
						cibean.setTypeIds(object.optString("type_ids", ""));
					if (object.optString("product_ids", "") != null)
						cibean.setProductIds(object.optString("product_ids",
								""));
					if (object.optString("product_dosage", "") != null)
						cibean.setProductDosage(object.optString(
								"product_dosage", ""));
					if (object.optString("cooktime", "") != null)
						cibean.setCookTime(object.optString("cooktime", ""));
					if (object.optString("rank", "") != null)
						cibean.setRank(object.optString("rank", ""));
					if (object.optString("comment", "") != null)
						cibean.setComment(object.optString("comment", ""));

					if (object.optString("craftwork", "") != null)
						cibean.setCraftwork(object.optString("craftwork", ""));
					if (object.optString("flavor", "") != null)
						cibean.setFlavor(object.optString("flavor", ""));
					if (object.optString("cost_price", "") != null)
						cibean.setCostPrice(object.optString("cost_price", ""));
					if (object.optString("price", "") != null)
						cibean.setPrice(object.optString("price", ""));
					if (object.optString("introduction", "") != null)
						cibean.setIntroduction(object.optString("introduction",
								""));
					if (object.optString("accessories", "") != null)
						cibean.setAccessories(object.optString("accessories",
								""));
					if (object.optString("attribute", "") != null)
						cibean.setAttribute(object.optString("attribute", ""));
					// The do_step value is stored through setdoUrl.
					if (object.optString("do_step", "") != null)
						cibean.setdoUrl(object.optString("do_step", ""));
					// follow defaults to "0" rather than empty text when the key is absent.
					if (object.optString("follow", "0") != null)
						cibean.setFollow(object.optString("follow", "0"));

					// On Android, a JSON null comes back from optString as the text null. That
					// text and empty text are both skipped, and the product list is then left
					// unset.
					String list = object.optString("product_list", "");
					if (list != null && list.length() > 0
							&& !list.equals("null")) {
						JSONArray list_array = new JSONArray(list);
						if (list_array != null && list_array.length() > 0) {
							ArrayList<CookBookProductBean> beanlist = new ArrayList<CookBookProductBean>();
							// Each element must be a JSON object. Otherwise getJSONObject throws,
							// and that JSONException fails the whole request with the JSON error
							// message.
							for (int i = 0; i < list_array.length(); i++) {
								CookBookProductBean bean = new CookBookProductBean();
								JSONObject listobj = list_array
										.getJSONObject(i);
								if (listobj != null) {
									if (listobj.optString("id", "") != null)
										bean.setId(listobj.optString("id",""));
									if (listobj.optString("mainimg", "") != null)
										bean.setMainimg(listobj.optString(
												"mainimg", ""));
									if (listobj.optString("name", "") != null)
										bean.setName(listobj
												.optString("name", ""));
									if (listobj.optString("yongliang", "") != null)
										bean.setYongliang(listobj.optString(
												"yongliang", ""));
									if (listobj.optString("progroup", "") != null)
										bean.setProgroup(listobj.optString(
												"progroup", ""));
									if (listobj.optString("pno", "") != null)
										bean.setPno(listobj.optString("pno",
												""));
									if (listobj.optString("chengben", "") != null)
										bean.setChengben(listobj.optString(
												"chengben", ""));
									if (listobj.optString("unit_price", "") != null)
										bean.setunit_price(listobj.optString(
												"unit_price", ""));
									if (listobj.optString("guige", "") != null)
										bean.setguige(listobj.optString(
												"guige", ""));
									if (bean != null)
										beanlist.add(bean);
								}
								
							}
							// The product list is attached only when the array has at least one
							// element.
							cibean.setProductList(beanlist);
						}
					}
					// Assigned last, so a JSONException raised earlier leaves the previous
					// cookDetail in place.
					this.cookDetail = cibean;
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
	 * Needs at least two params, passed to getCookDetail in order.
	 */
	protected AsyncResult<CookDetailBean> request(String... params) {
		ServerApi api = new HttpServerApi();
		AsyncResult<CookDetailBean> result;
		try {
			String responseBody = api.getCookDetail(params[0], params[1]);
			String errorMsg = parseResponse(responseBody);

			if (errorMsg == null) {
				result = AsyncResult.ofData(cookDetail);
			} else {
				result = AsyncResult.ofError(errorMsg, null);
			}
		} catch (JSONException e) {
			result = AsyncResult.ofError(ErrorMessages.getMessage(ErrorMessages.JSON_ERROR), null);
		}

		return result;
	}

	protected void deliverResult(AsyncResult<CookDetailBean> result) {
		if (result.isFailed()) {
			callback.onFailed(this, result.getException(), result.getErrorMessage());
		} else {
			callback.onSuccess(this, result.getData());
		}
	}

	@Override
	protected AsyncResult<CookDetailBean> doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onPostExecute(AsyncResult<CookDetailBean> result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
