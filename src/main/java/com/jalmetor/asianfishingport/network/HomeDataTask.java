/*
 * Fetches the home carousel ads and parses the data array into HomeAdBean objects, using
 * IndexListTask's shared parsing and delivery.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.HomeAdBean;

import java.util.List;

/**
 * 获取首页轮播广告的任务~ (index_ad)
 *
 */
public class HomeDataTask extends IndexListTask<HomeAdBean> {

	public HomeDataTask(TaskCallback<List<HomeAdBean>> callback) {
		// The anonymous subclass keeps the list type at runtime.
		super(callback, new TypeToken<List<HomeAdBean>>() {}.getType());
	}

	@Override
	protected String fetch(ServerApi api) {
		return api.getIndexAd();
	}
}
