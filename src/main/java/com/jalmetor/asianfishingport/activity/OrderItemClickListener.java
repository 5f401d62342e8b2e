/*
 * Opens the order detail screen when a row is tapped, after checking the session. A timed-out
 * session goes to checkLoginTimeout. A user who is not logged in goes to AFLoginActivity. A
 * logged-in user triggers Alarmreceiver.scheduleAlarm and then starts MyOrderDetailActivity with
 * the row's order_id.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 订单项基础点击监听：校验登录态后进入详情
 */
class OrderItemClickListener implements View.OnClickListener {
    private final int position;
    final MyOrderAdapter adapter;
    OrderItemClickListener(MyOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // The timeout check comes first, so the login flag is read only when the session has not
        // timed out.
        if (AFUtils.getIsTimeOut(adapter.activity.context)) {
            adapter.activity.checkLoginTimeout(adapter.activity.context);
        } else {
            if (AFUtils.getLogin(adapter.activity.context)) {
                Alarmreceiver.scheduleAlarm(adapter.activity.context);
                // The detail intent lives on the adapter and is shared by all rows and listeners.
                // putExtra overwrites order_id on every tap, so the detail screen gets the order
                // that was tapped last.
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
