/*
 * Handles the result of loading the next page of search results. On success, new items are
 * appended to the activity's products list and the adapter is refreshed. Both success and failure
 * end the pull view's "more" state and decide whether auto-fetch and the footer stay on. A full
 * page keeps paging enabled. A short or empty page, or the empty-data failure message, turns
 * paging off.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class SearchLoadMoreCallback implements TaskCallback {

	final ProductListSearchActivity activity;

	SearchLoadMoreCallback(ProductListSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void willStart(AsyncTask task) {
		
	}

	/**
	 * Appends rather than replaces, so earlier pages stay in place. A null result fails at
	 * result.size().
	 */
	public void appendResult(AsyncTask<?, ?, ?> task, List<ProductListBean> result) {
		if(activity.products==null){
			activity.products = new ArrayList<ProductListBean>();
		}
		// The "more" state is ended before any list change, so the pull view stops loading even
		// when no items arrived.
		activity.pullDownView.notifyDidMore();
		if(result.size()>0){
			activity.products.addAll(result);
			activity.adapter.notifyDataSetChanged();
			// A page of exactly PRODUCT_LIST_PAGESIZE items means more may follow, so auto-fetch
			// and the footer stay on. One item fewer is taken as the last page.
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
		// The task must deliver a List, otherwise this cast throws ClassCastException.
		appendResult(task, (List<ProductListBean>) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		activity.pullDownView.notifyDidMore();
		// Only the exact empty-data message counts as the end of the data. Any other failure,
		// including a null message, keeps auto-fetch and the footer on so another page request can
		// follow, and shows the message as a toast.
		if(msg!=null && msg.equals("数据为空")){
			//数据已经加载完了
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		}else{
			activity.pullDownView.enableAutoFetchMore(true, 1);
			activity.pullDownView.setShowFooter();
			AFUtils.showToast(activity.context, msg);
		}
	}

}
