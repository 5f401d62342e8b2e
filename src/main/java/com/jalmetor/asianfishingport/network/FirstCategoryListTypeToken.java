/*
 * Gives Gson the List<FirstCategoryBean> type, including its element type.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;

import java.util.List;

/**
 * Subclassing TypeToken keeps the list's generic type readable at runtime; the constructor only
 * stores the CookFirstCategoryListTask.
 */
class FirstCategoryListTypeToken extends TypeToken<List<FirstCategoryBean>> {
	final CookFirstCategoryListTask task;
	
	FirstCategoryListTypeToken(CookFirstCategoryListTask task) {
		super();
		this.task = task;
	}
}
