/*
 * Gson type token whose getType() gives List<TrolleyListBean>, keeping the TrolleyListTask that
 * created it in owner.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;

import java.util.List;

class TrolleyTypeToken extends TypeToken<List<TrolleyListBean>> {

	final TrolleyListTask	owner;

	TrolleyTypeToken(TrolleyListTask owner) {
		this.owner = owner;
	}
}
