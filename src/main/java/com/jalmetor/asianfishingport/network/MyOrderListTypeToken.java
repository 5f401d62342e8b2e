/*
 * A Gson TypeToken subclass that keeps the full List<MyOrderListBean> type, so parsed array
 * elements become MyOrderListBean objects.
 */
package com.jalmetor.asianfishingport.network;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.asianfishingport.bean.MyOrderListBean;

import java.util.List;

class MyOrderListTypeToken extends TypeToken<List<MyOrderListBean>> {

    final MyOrderListTask owner;

    MyOrderListTypeToken(MyOrderListTask owner) {
        this.owner = owner;
    }

}
