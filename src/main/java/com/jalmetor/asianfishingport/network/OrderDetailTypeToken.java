package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.OrderDetailBean;

/**
 * Subclassing TypeToken keeps OrderDetailBean available to Gson through getType() at runtime.
 * Subclassing TypeToken records OrderDetailBean as Gson's target type; owner holds the creating
 * task.
 */
class OrderDetailTypeToken extends TypeToken<OrderDetailBean> {
    final 	OrderDetailTask		outer;

    final OrderDetailTask owner;

    OrderDetailTypeToken(OrderDetailTask task) {
        this.outer = task;
        this.owner = task;
    }
}
