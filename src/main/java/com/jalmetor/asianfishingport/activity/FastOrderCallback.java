/*
 * Handles the quick-order list request for FastOrderActivity: willStart does nothing, and both
 * outcomes hide the activity's loading layout. Success refills the activity's products and redraws
 * its adapter, while failure shows the error text as a toast and keeps the current rows.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.FastOrderBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

/**
 * "加载快捷下单列表"请求类
 */
class FastOrderCallback implements TaskCallback {
    final FastOrderActivity activity;

    FastOrderCallback(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void willStart(AsyncTask task) {
        //  什么也不做
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        showOrderList(task, (FastOrderBean) result);
    }

    public void showOrderList(AsyncTask<?, ?, ?> task,
                              FastOrderBean result) {
        activity.loadingLayout.setVisibility(View.GONE);

        // A null result or a null list changes nothing, so the rows from the previous load stay on
        // screen.
        if (result != null && result.getList() != null) {
            // Refills the list the activity already holds rather than replacing it, so a reload
            // shows each product once; notifyDataSetChanged then redraws the adapter.
            this.activity.products.clear();
            this.activity.products.addAll(result.getList());

            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error,
                         String content) {
        activity.loadingLayout.setVisibility(View.GONE);

        AFUtils.showToast(this.activity.context, content);
    }
}
