/*
 * Handles the response when the current search results are reloaded. On success, the pull view's
 * more and refresh states are ended, the list contents are replaced when items arrive, and paging
 * follows the page size. On failure, the refresh is ended, the list is cleared only for the
 * empty-data message, the message is toasted and paging is turned off. Unlike the new-search
 * callback, it never changes the loaded flag.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class SearchReloadCallback implements TaskCallback {

	final ProductListSearchActivity activity;

	SearchReloadCallback(ProductListSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void willStart(AsyncTask task) {
		
	}

	public void applyResult(AsyncTask<?, ?, ?> task, List<ProductListBean> result) {
		if(activity.products==null){
			activity.products = new ArrayList<ProductListBean>();
		}
		activity.pullDownView.notifyDidMore();
		// Both pull view states are reset before the list is touched, whatever the result size.
		activity.pullDownView.RefreshComplete();
		// An empty success result keeps the previous items visible and only turns paging off.
		if(result.size()>0){
			activity.products.clear();
			activity.products.addAll(result);
			activity.adapter.notifyDataSetChanged();
			// Example: a reload returning exactly PRODUCT_LIST_PAGESIZE items keeps auto-fetch on.
			// Fewer items hide the footer.
			if(result.size()>=AFVariableUtils.PRODUCT_LIST_PAGESIZE){
				activity.pullDownView.enableAutoFetchMore(true, 1);
				activity.pullDownView.setShowFooter();
			}else{
				activity.pullDownView.enableAutoFetchMore(false, 1);
				activity.pullDownView.setHideFooter();
			}
		}else{
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		applyResult(task, (List<ProductListBean>) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// Only the exact empty-data message clears the shown items. Any other failure leaves the
		// old list on screen.
		if(msg!=null&&msg.equals("数据为空")){
			//先清除原先数据
			activity.products.clear();
			activity.adapter.notifyDataSetChanged();
		}
		// The message is toasted for both kinds of failure.
		AFUtils.showToast(activity.context, msg);
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}

}
