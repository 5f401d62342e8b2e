/*
 * Handles the first-page load of the product list, showing loadingLayout from willStart until a
 * result arrives when showLoading is set. A non-empty result replaces activity.products and
 * refreshes the adapter, and loaded is set true. On failure, the empty-data message clears the
 * list and still counts as loaded. Any other message is toasted and leaves loaded false, so the
 * retry listener reloads.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class ProductListFirstPageCallback implements TaskCallback {
	final ProductListActivity activity;
	private final boolean showLoading;
	
	ProductListFirstPageCallback(ProductListActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

	public void onListLoaded(AsyncTask<?, ?, ?> task, List<ProductListBean> products) {
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.GONE);
		}
		
		if (activity.products == null) {
			activity.products = new ArrayList<ProductListBean>();
		}
		
		activity.pullDownView.notifyDidMore();
		
		// An empty list keeps the old products shown, turns auto-fetch off, and still marks the
		// list loaded.
		if (products.size() > 0) {
			activity.products.clear();
			activity.products.addAll(products);
			
			activity.adapter.notifyDataSetChanged();
			
			// A full page (at least PRODUCT_LIST_PAGESIZE items) means more may exist, so
			// auto-fetch and the footer are enabled. A shorter page is taken as the last one.
			if (products.size() >= AFVariableUtils.PRODUCT_LIST_PAGESIZE) {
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
		
		activity.loaded = true;
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String message) {
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.GONE);
		}
		
		if (message != null && message.equals("数据为空")) {
			activity.products.clear();
			activity.adapter.notifyDataSetChanged();
			
			activity.loaded = true;
		} else {
			AFUtils.showToast(activity.context, message);
			
			activity.loaded = false;
		}
		
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		onListLoaded(task, (List<ProductListBean>) result);
	}

	@Override
	public void willStart(AsyncTask task) {
		if (showLoading) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
