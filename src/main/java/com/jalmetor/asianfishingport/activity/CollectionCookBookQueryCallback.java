/*
 * Callback for the first load of the collected cookbook list. A non-empty result replaces the
 * contents of cookBookList and sets loaded. Paging is then turned on or off by comparing the page
 * size with COLLECTION_LIST_PAGESIZE. Any failure clears loaded, ends the refresh and stops
 * paging, so the retry button may run loadCookBooks again.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

/**
 * Handles the first page of the cookbook query by replacing the list, and sets loaded for the
 * retry button.
 */
class CollectionCookBookQueryCallback implements TaskCallback {
	
	final MyCollectionCookBookActivity activity;
	
	CollectionCookBookQueryCallback(MyCollectionCookBookActivity activity) {
		this.activity = activity;
	}
	
	public void applyList(AsyncTask<?, ?, ?> task, ArrayList<MyCollectionCookBookListBean> result) {
		// The list is created if missing, so the clear and addAll calls below have a target.
		if (activity.cookBookList == null) {
			activity.cookBookList = new ArrayList<MyCollectionCookBookListBean>();
		}
		
		// notifyDidMore runs on every success, empty or not, before the list is touched.
		activity.pullDownView.notifyDidMore();
		
		// Only a non-empty result replaces the list; a null or empty result keeps the old entries
		// and stops paging.
		if (result != null && result.size() > 0) {
			
			//加载成功
			activity.loaded = true;
			
			// clear followed by addAll keeps the same list object, which the adapter reads through
			// the activity.
			activity.cookBookList.clear();
			
			activity.cookBookList.addAll(result);
			
			activity.adapter.notifyDataSetChanged();
			
			// A full page (size >= COLLECTION_LIST_PAGESIZE) means more may exist, so auto-fetch
			// and the footer turn on; a shorter page is the last one.
			if (result.size() >= AFVariableUtils.COLLECTION_LIST_PAGESIZE) {
				
				activity.pullDownView.enableAutoFetchMore(true, 1);
				activity.pullDownView.setShowFooter();
				
			} else {
				
				activity.pullDownView.enableAutoFetchMore(false, 1);
				activity.pullDownView.setHideFooter();
			}
			
		} else {
			
			// An empty success leaves loaded as it was, so if nothing had loaded before, a retry
			// click still reloads.
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
			
		}
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// The "数据为空" message means no data: the list is emptied without a toast. cookBookList must
		// already exist here.
		if (msg != null && msg.equals("数据为空")) {
			// 数据为空的情况下全部清空
			activity.cookBookList.clear();
			activity.adapter.notifyDataSetChanged();
		} else {
			// Any other message, null included, is passed to the toast.
			AFUtils.showToast(activity.context, msg);
		}
		
		//刷新失败的话设置
		activity.loaded = false;
		
		// loaded stays false, so CollectionCookBookRetryClickListener may run the query again.
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}
	
	
	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(AsyncTask task, Object result) {
		// The task must deliver an ArrayList of MyCollectionCookBookListBean, or this cast fails.
		applyList(task, (ArrayList<MyCollectionCookBookListBean>) result);
	}
	
	@Override
	public void willStart(AsyncTask task) {
	}
}
