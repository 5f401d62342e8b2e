package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.OrderDetailBean;

/**
 * Subclassing TypeToken records OrderDetailBean as Gson's target type; owner holds the creating
 * task.
 */
class OrderDetailTypeToken extends TypeToken<OrderDetailBean> {

    final OrderDetailTask owner;

    OrderDetailTypeToken(OrderDetailTask owner) {
        this.owner = owner;
    }

}
