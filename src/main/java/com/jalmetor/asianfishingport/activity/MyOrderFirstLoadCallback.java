/*
 * Handles the first load of the order list. It shows the loading layout when the task starts and
 * hides it on either outcome. On success the returned page replaces orderList, and auto fetch-more
 * and the footer are turned on only when the page is full. On failure it shows the message,
 * empties the list only for the 数据为空 message, ends the pull-down refresh state and turns paging
 * off.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.MyOrderListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次加载回调：展示加载动画、处理成功/失败、分页联动
 */
class MyOrderFirstLoadCallback implements TaskCallback {
    final MyOrderActivity activity;
    MyOrderFirstLoadCallback(MyOrderActivity activity) { this.activity = activity; }

    @Override
    public void willStart(AsyncTask task ) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(AsyncTask task,Throwable error ,String msg )
    {	activity.loadingLayout.setVisibility(View.GONE);
        // Only this exact message empties the shown list. Any other failure keeps the rows already
        // there.
        if (msg != null && msg.equals("数据为空")) {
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
    {	applyOrderList(task, (List<MyOrderListBean>) result);
    }

    public void applyOrderList(AsyncTask<?, ?, ?> task, List<MyOrderListBean> orders) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Created when absent so that the clear and addAll below never run on null.
        if (activity.orderList == null) activity.orderList = new ArrayList<MyOrderListBean>();
        activity.pullDownView.notifyDidMore();
        // An empty page leaves the current rows in place and only stops paging.
        if (orders.size() > 0) {
            activity.orderList.clear();
            activity.orderList.addAll(orders);
            activity.adapter.notifyDataSetChanged();
            // A full page means more orders may exist. Example: if MYORDER_LIST_PAGESIZE were 10,
            // a page of 10 would keep fetch-more on, while a page of 7 would turn it off and hide
            // the footer.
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
