/*
 * Handles a pull-down refresh of the order list. On success orderList is cleared and refilled with
 * the returned page, the refresh state is ended, and paging is set from the page size. On failure
 * the list is emptied only for the 数据为空 message, the message is shown, refresh is ended and paging
 * is turned off. willStart does nothing, so unlike the first load, no loading layout appears.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyOrderListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新回调：全量替换列表
 */
class MyOrderRefreshCallback implements TaskCallback {
    final MyOrderActivity activity;
    MyOrderRefreshCallback(MyOrderActivity activity) { this.activity = activity; }

    @Override
    public void willStart(AsyncTask task ) {}

    @Override
    public void onFailed(AsyncTask task,Throwable error ,String msg )
    {	if (msg != null && msg.equals("数据为空")) {
            // Clears without a null check, so orderList must already exist when a refresh fails
            // with this message.
            activity.orderList.clear();
            activity.adapter.notifyDataSetChanged();
        }
        AFUtils.showToast(activity.context, msg);
        activity.pullDownView.RefreshComplete();
        activity.pullDownView.enableAutoFetchMore(false, 1);
        activity.pullDownView.setHideFooter();
    }

    @Override
    public void onSuccess(AsyncTask task ,Object result)
    {	applyRefreshedOrders(task, (List<MyOrderListBean>) result);
    }

    public void applyRefreshedOrders(AsyncTask<?, ?, ?> task, List<MyOrderListBean> orders) {
        if (activity.orderList == null) activity.orderList = new ArrayList<MyOrderListBean>();
        activity.pullDownView.notifyDidMore();
        // Both calls run before the size check, so the pull-down state ends even when the page
        // comes back empty.
        activity.pullDownView.RefreshComplete();
        // An empty page keeps the current rows and only turns paging off.
        if (orders.size() > 0) {
            activity.orderList.clear();
            activity.orderList.addAll(orders);
            activity.adapter.notifyDataSetChanged();
            if (orders.size() >= AFVariableUtils.MYORDER_LIST_PAGESIZE) {
                activity.pullDownView.enableAutoFetchMore(true, 1);
                activity.pullDownView.setShowFooter();
            } else {
                activity.pullDownView.enableAutoFetchMore(false, 1);
                activity.pullDownView.setHideFooter();
            }
        } else {
            activity.pullDownView.enableAutoFetchMore(false, 1);
            activity.pullDownView.setHideFooter();
        }
    }
}
