package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CategoryBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for the subcategory list of one root category; page is the root index that was
 * requested.
 */
class PageLoadCallback implements TaskCallback {
	private final int page;
	final AFHostTab2Activity activity;

	PageLoadCallback(AFHostTab2Activity host, int page)
	{
		this.activity = host;
		this.page = page;
	}

	public void applyPageResult(AsyncTask<?, ?, ?> paramAsyncTask, List<CategoryBean> paramList)
	{
		this.activity.loadingView.setVisibility(8);
		this.activity.pullDownView.RefreshComplete();
		// A null result leaves the old items, pageLoaded and pageIndex unchanged.
		if (paramList != null)
		{
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			this.activity.categories.clear();
			this.activity.categories.addAll(paramList);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.pageLoaded = true;
			// RootCategoryClickListener ignores clicks on the index stored here.
			this.activity.pageIndex = this.page;
		}
	}

	@Override
	public void onFailed(AsyncTask paramAsyncTask, Throwable paramThrowable, String paramString)
	{
		this.activity.loadingView.setVisibility(8);
		this.activity.pullDownView.RefreshComplete();
		// Set even on failure, so a retry reloads the same root index.
		this.activity.pageIndex = this.page;
		// The empty-data message clears the list and blocks a retry. Other messages show a toast
		// and set pageLoaded false, so retry requests this page again.
		if (paramString.equals("数据为空")) {
			this.activity.pageLoaded = true;
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			this.activity.categories.clear();
			this.activity.adapter.notifyDataSetChanged();
		} else {
			AFUtils.showToast(this.activity.context, paramString);
			this.activity.pageLoaded = false;
			if (this.activity.categories == null)
			{
				this.activity.categories = new ArrayList<CategoryBean>();
			}
			this.activity.categories.clear();
			this.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(AsyncTask paramAsyncTask, Object paramObject)
	{
		applyPageResult(paramAsyncTask, (List) paramObject);
	}

	@Override
	public void willStart(AsyncTask paramAsyncTask)
	{
		this.activity.loadingView.setVisibility(0);
		// A retry will also rerun loadHostData until a later root result sets this flag true
		// again.
		this.activity.initialized = false;
	}
}
