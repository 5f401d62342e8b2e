/*
 * Handles a row's pay button. Like the row tap, it checks the session and then opens
 * MyOrderDetailActivity with the row's order_id, not a separate payment screen. A timed-out
 * session goes to checkLoginTimeout, and a user who is not logged in goes to AFLoginActivity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 订单項「支付」按鈕點擊監聽
 */
class OrderPayClickListener implements View.OnClickListener {
    private final int position;
    final MyOrderAdapter adapter;
    OrderPayClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (AFUtils.getIsTimeOut(adapter.activity.context)) {
            adapter.activity.checkLoginTimeout(adapter.activity.context);
        } else {
            if (AFUtils.getLogin(adapter.activity.context)) {
                Alarmreceiver.scheduleAlarm(adapter.activity.context);
                // Reuses the detail intent on the adapter, creating it on first use, and replaces
                // order_id before each start.
                if (adapter.orderDetailIntent == null) {
                    adapter.orderDetailIntent = new Intent();
                    adapter.orderDetailIntent.setClass(adapter.context, MyOrderDetailActivity.class);
                }
                adapter.orderDetailIntent.putExtra("order_id", adapter.orders.get(position).getOrder_id());
                adapter.activity.startActivity(adapter.orderDetailIntent);
            } else {
                Intent intent = new Intent();
                intent.setClass(adapter.activity.context, AFLoginActivity.class);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
