/*
 * Gson type token whose getType() yields List<CategoryBean>, built with the
 * ProductFirstCategoryListTask passed to its constructor and kept in owner.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.List;

class CategoryTypeToken extends TypeToken<List<CategoryBean>> {

	final ProductFirstCategoryListTask	owner;

	CategoryTypeToken(ProductFirstCategoryListTask owner) {
		this.owner = owner;
	}
}
