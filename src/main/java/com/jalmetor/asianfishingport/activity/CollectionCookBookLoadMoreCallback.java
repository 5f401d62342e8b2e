/*
 * Callback for the next-page fetch of collected cookbooks. On success it appends the page to
 * activity.cookBookList, refreshes the adapter and uses the page size to decide whether the
 * pull-down view keeps fetching more and shows its footer. On failure the message decides the same
 * paging state, and the message is always shown as a toast. notifyDidMore is the first call for
 * every outcome.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

/**
 * Next-page result: entries are appended, never cleared.
 */
class CollectionCookBookLoadMoreCallback implements TaskCallback {
	final MyCollectionCookBookActivity activity;
	
	CollectionCookBookLoadMoreCallback(MyCollectionCookBookActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Called from onSuccess with the cast result; a null result is handled the same way as an
	 * empty page.
	 */
	public void applyList(AsyncTask<?, ?, ?> task, ArrayList<MyCollectionCookBookListBean> result) {
		
		// Created here so that addAll has a list even when no first page was ever applied.
		if (activity.cookBookList == null) {
			activity.cookBookList = new ArrayList<MyCollectionCookBookListBean>();
		}
		
		activity.pullDownView.notifyDidMore();
		
		if (result != null && result.size() > 0) {
			// Appends after the existing rows; earlier pages stay in place.
			activity.cookBookList.addAll(result);
			activity.adapter.notifyDataSetChanged();
			
			// A page shorter than COLLECTION_LIST_PAGESIZE is the last, so auto-fetch turns off.
			if (result.size() >= AFVariableUtils.COLLECTION_LIST_PAGESIZE) {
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
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		// notifyDidMore is called on failure as well as on success.
		activity.pullDownView.notifyDidMore();
		// "数据为空" means no more pages. Other failures keep auto-fetch on, so another page fetch can
		// start. The list is left untouched in both cases.
		if (msg != null && msg.equals("数据为空")) {
			activity.pullDownView.enableAutoFetchMore(false, 1);
			activity.pullDownView.setHideFooter();
		} else {
			activity.pullDownView.enableAutoFetchMore(true, 1);
			activity.pullDownView.setShowFooter();
		}
		// The toast is shown for every failure, the empty-data case included.
		AFUtils.showToast(activity.context, msg);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(AsyncTask task, Object result) {
		applyList(task, (ArrayList<MyCollectionCookBookListBean>) result);
	}
	
	@Override
	public void willStart(AsyncTask task) {
	}
}
