/*
 * Handles a row's cancel button by passing the order_id at the captured position to the activity's
 * cancelOrder. The position is fixed when getView binds the row.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * 訂單項「取消」按鈕點擊監聽
 */
class OrderCancelClickListener implements View.OnClickListener {
    private final int position;
    final MyOrderAdapter adapter;
    OrderCancelClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.cancelOrder(adapter.orders.get(position).getOrder_id());
    }
}
