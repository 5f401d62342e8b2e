/*
 * Handles a pull-to-refresh of the product list. On success it ends both the more and refresh
 * states of pullDownView, then replaces activity.products with the new page. Unlike the first-page
 * callback, it shows no loading layout and never touches loaded.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class ProductListRefreshCallback implements TaskCallback {
	final ProductListActivity activity;

	ProductListRefreshCallback(ProductListActivity activity) {
        this.activity = activity;
    }

	public void onListRefreshed(AsyncTask<?, ?, ?> task, List<ProductListBean> products) {
		if (activity.products == null) {
			activity.products = new ArrayList<ProductListBean>();
		}
		
		activity.pullDownView.notifyDidMore();
		activity.pullDownView.RefreshComplete();
		
		// An empty result keeps the current items and disables auto-fetch. A full page
		// (PRODUCT_LIST_PAGESIZE or more items) re-enables it.
		if (products.size() > 0) {
			activity.products.clear();
			activity.products.addAll(products);
			
			activity.adapter.notifyDataSetChanged();
			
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
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String message) {
		// Only the empty-data message clears the list. Every failure, that one included, is
		// toasted, ends the refresh and disables auto-fetch.
		if (message != null && message.equals("数据为空")) {
			activity.products.clear();
			activity.adapter.notifyDataSetChanged();
		}
		AFUtils.showToast(activity.context, message);
		
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		onListRefreshed(task, (List<ProductListBean>) result);
	}

	@Override
	public void willStart(AsyncTask task) {
	}
}
