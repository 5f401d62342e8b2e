/*
 * Captures List<CookBookBean> for Gson and keeps a reference to the CookBookListTask that created
 * it; the captured type is the same for any task.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CookBookBean;

import java.util.List;

/**
 * This subclass keeps List<CookBookBean> visible at runtime for Gson.
 */
class CookBookTypeToken extends TypeToken<List<CookBookBean>> {
	final CookBookListTask task;

	CookBookTypeToken(CookBookListTask task) {
		super();
		this.task = task;
	}
}
