/*
 * Receives the outcome of a cart list load and updates TrolleyListActivity. willStart shows the
 * loading view; then onSuccess or onFailed hides it, or ends the pull-down refresh when built with
 * refresh true, and refills the shared trolleyList in place. listLoaded records whether the list
 * is current, and TrolleyRetryClickListener reads it to decide whether to reload.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车数据的回调函数
 */
class TrolleyDataCallback implements TaskCallback {
    /**
     * @param self
     * @param refresh
     */
    TrolleyDataCallback(final TrolleyListActivity self, final boolean refresh) {
        activity = self;
        refreshing = refresh;
    }

    /**
     * 用返回的数据刷新购物车列表
     */
    public void applyResult(final AsyncTask<?, ?, ?> task,
                            final List<TrolleyListBean> items) {
        // A manual pull-down refresh uses the pull-down view's own indicator, so the full-screen
        // loading view is toggled only for non-refresh loads.
        if (!refreshing) {
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.pullDownView.RefreshComplete();
        }
        if (activity.trolleyList == null) {
            activity.trolleyList = new ArrayList<TrolleyListBean>();
        }
        // Clearing and refilling keeps the same ArrayList instance, so anything holding that
        // reference, such as an adapter built on it, sees the new rows after the notify.
        activity.trolleyList.clear();
        activity.trolleyList.addAll(items);
        activity.adapter.notifyDataSetChanged();
        // Each fresh list starts with select-all off and its icon reset.
        activity.allSelected = false;
        activity.allSelectButton
                .setBackgroundResource(R.drawable.icon_trolley_noselected);
        activity.listLoaded = true;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.jalmetor.asianfishingport.network.TaskCallback#onFailed(android.os.
     * AsyncTask, java.lang.Throwable, java.lang.String)
     */
    public void onFailed(final AsyncTask task, final Throwable error,
                         final String msg) {
        if (!refreshing) {
            activity.loadingView.setVisibility(View.GONE);
        } else {
            activity.pullDownView.RefreshComplete();
        }
        // A null message leaves the list and listLoaded untouched.
        if (msg != null) {
            // This exact message is treated as an empty cart rather than an error. The list is
            // emptied, no toast shows, and listLoaded becomes true, so the retry listener will not
            // reload.
            if (msg.equals("数据为空")) {
                if (activity.trolleyList == null) {
                    activity.trolleyList = new ArrayList<TrolleyListBean>();
                }
                activity.trolleyList.clear();
                activity.adapter.notifyDataSetChanged();
                activity.listLoaded = true;
            } else {
                AFUtils.showToast(activity.context, msg);
                activity.listLoaded = false;
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.jalmetor.asianfishingport.network.TaskCallback#onSuccess(android.os
     * .AsyncTask, java.lang.Object)
     */
    public void onSuccess(final AsyncTask task, final Object result) {
        applyResult(task, (List<TrolleyListBean>) result); // 添加购物车列表中的数据
    }

    /*
     * (non-Javadoc)
     * @see
     * com.jalmetor.asianfishingport.network.TaskCallback#willStart(android.os.
     * AsyncTask)
     */
    public void willStart(final AsyncTask task) {
        if (!refreshing) {
            activity.loadingView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * field activity
     */
    final TrolleyListActivity activity;

    /**
     * 是否正在手动刷新
     */
    private final boolean refreshing;
} // end class TrolleyDataCallback
