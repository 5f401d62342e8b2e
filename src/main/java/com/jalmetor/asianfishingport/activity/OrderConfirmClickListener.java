/*
 * Handles a row's confirm button by passing the order_id at the captured position to the
 * activity's confirmOrder. The position is fixed when getView binds the row.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * 訂單項「確認收貨」按鈕點擊監聽
 */
class OrderConfirmClickListener implements View.OnClickListener {
    private final int position;
    final MyOrderAdapter adapter;
    OrderConfirmClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.confirmOrder(adapter.orders.get(position).getOrder_id());
    }
}
