package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CookBookBean;

import java.util.List;

/**
 * This subclass keeps List<CookBookBean> visible at runtime for Gson.
 */
class CookBookListTypeToken2 extends TypeToken<List<CookBookBean>> {
	final CookBookListTask task;

	CookBookListTypeToken2(CookBookListTask task) {
		super();
		this.task = task;
	}
}
