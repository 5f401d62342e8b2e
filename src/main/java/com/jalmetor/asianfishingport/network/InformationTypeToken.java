/*
 * Gson type token carrying List<InformationBean> so Gson can build typed lists; owner holds the
 * InformationListTask that created it.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.InformationBean;

import java.util.List;

class InformationTypeToken extends TypeToken<List<InformationBean>> {

	final InformationListTask	owner;

	InformationTypeToken(InformationListTask owner) {
		this.owner = owner;
	}
}
