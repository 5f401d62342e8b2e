/*
 * Handles a further page of the product list: the result is appended to activity.products and the
 * adapter is told to redraw. notifyDidMore ends the pull view's more-loading state on both success
 * and failure.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class ProductListMoreCallback implements TaskCallback {
	final ProductListActivity activity;

	ProductListMoreCallback(ProductListActivity activity) {
        this.activity = activity;
    }

	public void onMoreLoaded(AsyncTask<?, ?, ?> task, List<ProductListBean> products) {
		if (activity.products == null) {
			activity.products = new ArrayList<ProductListBean>();
		}
		
		activity.pullDownView.notifyDidMore();
		
		// An empty page appends nothing and stops auto-fetch. A page with PRODUCT_LIST_PAGESIZE or
		// more items keeps auto-fetch on, and a shorter page turns it off.
		if (products.size() > 0) {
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
		activity.pullDownView.notifyDidMore();
		// The empty-data message stops further fetching, while any other failure keeps auto-fetch
		// and the footer on so scrolling can try again. The message is toasted in both cases, and
		// no loaded flag changes.
		if (message != null && message.equals("数据为空")) {
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		} else {
			activity.pullDownView.enableAutoFetchMore(true, 1);
			activity.pullDownView.setShowFooter();
		}
		AFUtils.showToast(activity.context, message);
	}

	@Override
	public void onSuccess(AsyncTask task, Object result) {
		onMoreLoaded(task, (List<ProductListBean>) result);
	}

	@Override
	public void willStart(AsyncTask task) {
	}
}
