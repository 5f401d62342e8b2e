/*
 * Fetches the home top-category list and parses its data array into CatBean objects, with
 * IndexListTask doing the parsing and callback delivery.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.api.ServerApi;
import com.jalmetor.asianfishingport.bean.CatBean;

import java.util.List;

/**
 * 获取首页顶部分类图片的任务~ (index_top)
 *
 */
public class CategoryTask extends IndexListTask<CatBean> {

	public CategoryTask(TaskCallback<List<CatBean>> callback) {
		super(callback, new TypeToken<List<CatBean>>() {}.getType());
	}

	@Override
	protected String fetch(ServerApi api) {
		return api.getIndexTop();
	}
}
