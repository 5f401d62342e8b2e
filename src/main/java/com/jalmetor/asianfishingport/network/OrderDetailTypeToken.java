package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.OrderDetailBean;

/**
 * Subclassing TypeToken keeps OrderDetailBean available to Gson through getType() at runtime.
 */
class OrderDetailTypeToken extends TypeToken<OrderDetailBean> {
    final 	OrderDetailTask		outer;

    OrderDetailTypeToken(OrderDetailTask task) {
        this.outer = task;
    }
}
