package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CityBean;

import java.util.List;

/**
 * Subclassing TypeToken lets getType() carry List<CityBean> with its element type for Gson.
 */
class CityTypeToken extends TypeToken<List<CityBean>> {

	final CityListTask	owner;

	CityTypeToken(CityListTask owner) {
		this.owner = owner;
	}
}
