/*
 * Gives Gson the full List<CountyBean> type for CountyListTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CountyBean;

import java.util.List;

/**
 * Subclassing TypeToken keeps the generic list type readable at runtime; the constructor only
 * stores the task.
 */
class CountyListTypeToken extends TypeToken<List<CountyBean>> {
	final CountyListTask task;

	CountyListTypeToken(CountyListTask task) {
		super();
		this.task = task;
	}
}
