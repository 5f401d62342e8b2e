/*
 * Handles a row's look button with the same flow as a row tap. A timed-out session goes to
 * checkLoginTimeout. A user who is not logged in goes to AFLoginActivity. Otherwise the alarm is
 * scheduled and MyOrderDetailActivity starts with the order_id at the position captured when the
 * row was bound.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 訂單項「查看」按鈕點擊監聽
 */
class OrderLookClickListener implements View.OnClickListener {
    private final int position;
    final MyOrderAdapter adapter;
    OrderLookClickListener(MyOrderAdapter adapter, int position) {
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
                // Builds the shared adapter intent only if no listener has yet. Its order_id extra
                // is replaced before each launch.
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
