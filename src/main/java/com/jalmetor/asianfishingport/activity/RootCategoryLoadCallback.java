/*
 * Receives the outcome of the root category request for AFHostTab2Activity: willStart shows the
 * loading view, and success or failure hides it again. On success, categoryList is filled and
 * initialized is set; the first success also creates a RootCategoryBuilder and one root view per
 * category. On failure, the message decides the value of initialized, which
 * CategoryRetryClickListener checks before reloading.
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
 * Callback for the root category request; results go into the activity's categoryList and
 * rootLayout.
 */
class RootCategoryLoadCallback implements TaskCallback {
	final AFHostTab2Activity activity;

	RootCategoryLoadCallback(AFHostTab2Activity host)
	{
		this.activity = host;
	}

	/**
	 * categories must not be null; addAll would throw.
	 */
	public void applyCategories(AsyncTask<?, ?, ?> task, List<CategoryBean> categories)
	{
		this.activity.loadingView.setVisibility(View.GONE);
		// A null list is created here so that clear and addAll always have a target; an existing
		// list is kept rather than replaced.
		if (this.activity.categoryList == null)
		{
			this.activity.categoryList = new ArrayList<CategoryBean>();
		}
		// Refilled in place because RootCategoryBuilder keeps this same list reference.
		this.activity.categoryList.clear();
		this.activity.categoryList.addAll(categories);
		this.activity.initialized = true;
		// Build the root category views only once
		if (this.activity.helper == null) {
			this.activity.helper = new RootCategoryBuilder(activity, this.activity.context, this.activity.categoryList);
			this.activity.rootLayout.removeAllViews();
			// Building view 0 also selects it and requests its subcategories.
			for (int i = 0; i < this.activity.categoryList.size(); i++) {
				this.activity.rootLayout.addView(this.activity.helper.createRootView(i));
			}
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg)
	{
		// msg must not be null, because equals is called on it.
		this.activity.loadingView.setVisibility(View.GONE);
		// Only the exact message "数据为空" counts as finished. It keeps initialized true, so a retry
		// skips loadHostData. Any other message shows a toast and clears the flag, so
		// CategoryRetryClickListener reloads.
		if (msg.equals("数据为空"))
		{
			this.activity.initialized = true;
		}
		else
		{
			AFUtils.showToast(this.activity.context, msg);
			this.activity.initialized = false;
		}
	}

	@Override
	public void onSuccess(AsyncTask task, Object result)
	{
		// The raw List cast is unchecked, and its elements are taken to be CategoryBean as the
		// request delivers them.
		applyCategories(task, (List) result);
	}

	@Override
	public void willStart(AsyncTask task)
	{
		this.activity.loadingView.setVisibility(View.VISIBLE);
	}
}
