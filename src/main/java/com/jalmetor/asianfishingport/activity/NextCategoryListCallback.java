/*
 * Fills NextCategoryActivity's category list from a task result. Success replaces the contents of
 * activity.categories, redraws through the adapter and sets dataLoaded to true. Failure sets
 * dataLoaded according to the message text. Only activity.categories is changed before
 * notifyDataSetChanged, so the adapter shows whatever that list holds.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the first category load. The loading layout is shown while the task runs, and any
 * pull-down refresh is ended when it finishes.
 */
class NextCategoryListCallback implements TaskCallback {
	
	final NextCategoryActivity activity;
	
	NextCategoryListCallback(NextCategoryActivity na) {
		activity = na;
	}

	@Override
	public void willStart(AsyncTask task) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		showCategories(task, (List<CategoryBean>) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable exception, String message) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.pullDownView.RefreshComplete();
		// The empty-data message counts as loaded, so retry will not reload. Any other failure
		// shows the message and leaves dataLoaded false, so retry loads again.
		if (message.equals("数据为空")) {
			activity.dataLoaded = true;
		} else {
			AFUtils.showToast(activity.context, message);
			activity.dataLoaded = false;
		}
	}

	public void showCategories(AsyncTask<?, ?, ?> task, List<CategoryBean> categories) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.pullDownView.RefreshComplete();
		if (activity.categories == null) {
			// Created on first use. Later loads keep the same list object, so anything holding a
			// reference to it sees the new rows.
			activity.categories = new ArrayList<CategoryBean>();
		}
		// Refilled in place, then the adapter is notified to redraw the rows.
		activity.categories.clear();
		activity.categories.addAll(categories);
		activity.adapter.notifyDataSetChanged();
		activity.dataLoaded = true;
	}

}
