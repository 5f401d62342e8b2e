/*
 * Gson type token for List<ProductListBean>, used by ProductListTask.parseResponse and holding
 * that task as owner.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.ProductListBean;

import java.util.List;

class ProductTypeToken extends TypeToken<List<ProductListBean>> {

	final ProductListTask	owner;

	ProductTypeToken(ProductListTask owner) {
		this.owner = owner;
	}
}
