/*
 * Gson type token whose getType() gives List<FirstCategoryBean>; it is constructed with a
 * CookSecondCategoryListTask, which it keeps in owner.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.FirstCategoryBean;

import java.util.List;

class FirstCategoryTypeToken extends TypeToken<List<FirstCategoryBean>> {

	final CookSecondCategoryListTask	owner;

	FirstCategoryTypeToken(CookSecondCategoryListTask owner) {
		this.owner = owner;
	}
}
