/*
 * Uses the same activity.categories list and adapter as NextCategoryListCallback, so a refresh
 * result replaces whatever the first load showed.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for pull-down refresh. It never shows the loading layout and never changes dataLoaded.
 * Every failure, including empty data, shows a toast.
 */
class NextCategoryRefreshCallback implements TaskCallback {
	
	final NextCategoryActivity activity;
	
	NextCategoryRefreshCallback(NextCategoryActivity na) {
		activity = na;
	}

	@Override
	public void willStart(AsyncTask task) {
		// not operating
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		refreshCategories(task, (List<CategoryBean>) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable exception, String message) {
		// After any failure, the list keeps the rows from the last successful load.
		AFUtils.showToast(activity.context, message);
		activity.pullDownView.RefreshComplete();
	}

	/**
	 * The result must not be null, because addAll would throw. Any refresh in progress is ended
	 * first.
	 */
	public void refreshCategories(AsyncTask<?, ?, ?> task, List<CategoryBean> categories) {
		activity.pullDownView.RefreshComplete();
		if (activity.categories == null) {
			activity.categories = new ArrayList<CategoryBean>();
		}
		// For example, a refresh that returns 3 categories after a first load of 5 leaves exactly
		// those 3; an empty result leaves an empty list.
		activity.categories.clear();
		activity.categories.addAll(categories);
		activity.adapter.notifyDataSetChanged();
	}

}
