/*
 * Fetches the home middle product list and parses its data array into HomeProductBean objects,
 * with IndexListTask handling parsing and callbacks.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.HomeProductBean;

import java.util.List;

/**
 * 获取首页推荐、最新、热门产品的任务~ (index_middle)
 *
 */
public class HotProductTask extends IndexListTask<HomeProductBean> {

	public HotProductTask(TaskCallback<List<HomeProductBean>> callback) {
		super(callback, new TypeToken<List<HomeProductBean>>() {}.getType());
	}

	@Override
	protected String fetch(ServerApi api) {
		// This is the only step specific to this task: which home endpoint to call.
		return api.getIndexMiddle();
	}
}
