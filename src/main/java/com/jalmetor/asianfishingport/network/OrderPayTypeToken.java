/*
 * A Gson TypeToken subclass carrying the OrderPayBean type for the fromJson call in OrderPayTask.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.OrderPayBean;

class OrderPayTypeToken extends TypeToken<OrderPayBean> {
    final OrderPayTask owner;

    OrderPayTypeToken(OrderPayTask owner) {
        this.owner = owner;
    }
}
