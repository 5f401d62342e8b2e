/*
 * A Gson TypeToken subclass carrying the ProductBean type for the fromJson call in
 * ProductDetailTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.ProductBean;

class ProductDetailTypeToken extends TypeToken<ProductBean> {
    final ProductDetailTask owner;

    ProductDetailTypeToken(ProductDetailTask owner) {
        this.owner = owner;
    }
}
