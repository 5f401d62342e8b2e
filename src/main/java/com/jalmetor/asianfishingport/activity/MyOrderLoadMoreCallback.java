/*
 * Handles a load-more page of the order list. On success the returned orders are appended to
 * orderList, the adapter is refreshed, and fetch-more stays on only while pages come back full. On
 * failure the message is shown; fetch-more is turned off only for the 数据为空 message and is
 * otherwise kept on, so paging can be tried again.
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
 * 加载更多回调：追加订单并更新分页状态
 */
class MyOrderLoadMoreCallback implements TaskCallback {
    final MyOrderActivity activity;
    MyOrderLoadMoreCallback(MyOrderActivity activity) { this.activity = activity; }

    @Override
    public void willStart(AsyncTask task ) {}

    @Override
    public void onFailed(AsyncTask task,Throwable error ,String msg )
    {	activity.pullDownView.notifyDidMore();
        if (msg != null && msg.equals("数据为空")) {
            activity.pullDownView.enableAutoFetchMore(false, 1);
            activity.pullDownView.setHideFooter();
        } else {
            activity.pullDownView.enableAutoFetchMore(true, 1);
            activity.pullDownView.setShowFooter();
        }
        AFUtils.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(AsyncTask task ,Object result)
    {	appendOrders(task, (List<MyOrderListBean>) result);
    }

    public void appendOrders(AsyncTask<?, ?, ?> task, List<MyOrderListBean> orders) {
        if (activity.orderList == null) activity.orderList = new ArrayList<MyOrderListBean>();
        activity.pullDownView.notifyDidMore();
        // Unlike the first load and refresh, nothing is cleared here; the new rows go after the
        // existing ones. Example: 20 rows shown plus a page of 5 gives 25 rows, and if the page
        // size is above 5, paging then stops.
        if (orders.size() > 0) {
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
