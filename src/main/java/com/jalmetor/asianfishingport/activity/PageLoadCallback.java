/*
 * Callback for loading one page of categories into the host activity, writing straight into the
 * activity's shared fields. willStart shows loadingView and clears initialized. Success or failure
 * hides loadingView, ends the pull-down refresh and records this callback's page in pageIndex.
 * Success also rewrites the categories list and notifies the adapter.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class PageLoadCallback implements TaskCallback {
	/**
	 * Page number fixed at construction; it is written to activity.pageIndex once a result
	 * arrives.
	 */
	private final int page;
	final AFHostTab2Activity activity;

	PageLoadCallback(AFHostTab2Activity host, int page)
	{
		this.activity = host;
		this.page = page;
	}

	public void applyPageResult(AsyncTask<?, ?, ?> task, List<CategoryBean> categories)
	{
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.pullDownView.RefreshComplete();
		// A null result leaves the old items, pageLoaded and pageIndex unchanged.
		if (categories != null)
		{
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			// Contents are replaced in place. With 3 old items and 5 new ones, the list ends with
			// exactly the 5 new items in result order.
			this.activity.categories.clear();
			this.activity.categories.addAll(categories);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.pageLoaded = true;
			this.activity.pageIndex = this.page;
		}
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg)
	{
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.pullDownView.RefreshComplete();
		// pageIndex is updated on every failure, whatever the message, before the message is
		// checked.
		this.activity.pageIndex = this.page;
		// The empty-data message clears the list and blocks a retry. Other messages show a toast
		// and set pageLoaded false, so retry requests this page again.
		if (msg.equals("数据为空")) {
			this.activity.pageLoaded = true;
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			this.activity.categories.clear();
			this.activity.adapter.notifyDataSetChanged();
		} else {
			AFUtils.showToast(this.activity.context, msg);
			this.activity.pageLoaded = false;
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			// Both branches empty the list, so a failed page never leaves the previous page's
			// items on screen.
			this.activity.categories.clear();
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(AsyncTask task, Object result)
	{
		// The raw cast checks only that the result is a List; a result of any other type throws
		// ClassCastException here.
		applyPageResult(task, (List) result);
	}

	@Override
	public void willStart(AsyncTask task)
	{
		this.activity.loadingView.setVisibility(View.VISIBLE);
		this.activity.initialized = false;
	}
}
