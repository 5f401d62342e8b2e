/*
 * Gives Gson the CreateOrderBean type for CreateOrderTask's data object.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CreateOrderBean;

/**
 * A TypeToken subclass whose constructor only stores the owning task.
 */
class CreateOrderTypeToken extends TypeToken<CreateOrderBean> {
	final CreateOrderTask task;

	CreateOrderTypeToken(CreateOrderTask task) {
		super();
		this.task = task;
	}
}
