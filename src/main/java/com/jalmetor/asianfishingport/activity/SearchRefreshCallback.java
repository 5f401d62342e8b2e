/*
 * Applies the response of a fresh search to the search activity. On success, the existing products
 * list is cleared and refilled in place, and the adapter is notified. The empty-data failure
 * message clears the list, and every outcome updates the pull view's footer and auto-fetch state.
 * The loaded flag written here is shared state between this callback and the retry listener.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a new search. Replaces the list and sets loaded, which SearchRetryClickListener reads.
 */
class SearchRefreshCallback implements TaskCallback {

	final ProductListSearchActivity activity;

	SearchRefreshCallback(ProductListSearchActivity activity) {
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
		//恢复下拉刷新控件
		activity.pullDownView.notifyDidMore();
		// Items are cleared and re-added in the same list object rather than assigned as a new
		// list. An empty success result leaves the old items on screen and only hides the footer.
		if(result.size()>0){
			activity.products.clear();
			activity.products.addAll(result);
			activity.adapter.notifyDataSetChanged();
			// With a full page (size at least PRODUCT_LIST_PAGESIZE), scrolling can fetch the next
			// page. A shorter first page turns paging off at once.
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
		// Set on every success. SearchRetryClickListener only searches again while this is false.
		activity.loaded = true;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		applyResult(task, (List<ProductListBean>) result);
	}

	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// The empty-data message is treated as a finished search with zero hits: the list is
		// emptied and loaded is set true, so retry does not search again. Any other failure sets
		// loaded false.
		if(msg!=null&&msg.equals("数据为空")){
			//先清除原先数据
			activity.products.clear();
			activity.adapter.notifyDataSetChanged();
			//忽略该错误已经提示,加载成功
			activity.loaded = true;
		}else{
			//加载失败
			activity.loaded = false;
		}
		// The toast is shown in both branches, so the empty-data message is also displayed to the
		// user.
		AFUtils.showToast(activity.context, msg);
		//恢复下拉刷新控件
		activity.pullDownView.RefreshComplete();
		// Every failure turns auto-fetch off and hides the footer, whatever the message.
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}

}
