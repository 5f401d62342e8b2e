/*
 * Gives Gson the FastOrderBean type for FastOrderTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.FastOrderBean;

/**
 * TypeToken subclass; the constructor only stores the task.
 */
class FastOrderTypeToken extends TypeToken<FastOrderBean> {
	final FastOrderTask task;

	FastOrderTypeToken(FastOrderTask task) {
		super();
		this.task = task;
	}
}
