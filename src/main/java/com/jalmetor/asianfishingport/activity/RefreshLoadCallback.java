/*
 * Applies a pull-down refresh result to the host activity's categories list, and ends the refresh
 * on both success and failure.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh callback. It replaces the list contents but leaves loadingView, pageIndex and
 * pageLoaded alone.
 */
class RefreshLoadCallback implements TaskCallback {

	final AFHostTab2Activity activity;

	RefreshLoadCallback(AFHostTab2Activity activity) {
		this.activity = activity;
	}

	/**
	 * categories must not be null; addAll would throw.
	 */
	public void applyRefreshResult(AsyncTask<?, ?, ?> task, List<CategoryBean> categories) {
		// RefreshComplete runs first, so the pull-down ends even if addAll below throws.
		this.activity.pullDownView.RefreshComplete();
		if (this.activity.categories == null)
		{
			this.activity.categories = new ArrayList<CategoryBean>();
		}
		this.activity.categories.clear();
		this.activity.categories.addAll(categories);
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// Unlike the page callback, a failure keeps the current items and only shows the message.
		AFUtils.showToast(this.activity.context, msg);
		this.activity.pullDownView.RefreshComplete();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		applyRefreshResult(task, (List) result);
	}

	@Override
	public void willStart(AsyncTask task) {
	}
}
