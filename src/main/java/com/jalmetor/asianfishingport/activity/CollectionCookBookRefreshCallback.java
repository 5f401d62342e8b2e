/*
 * Callback for pull-to-refresh of the collected cookbook list. It ends the refresh on every
 * outcome. When the server returns rows it replaces the contents of cookBookList and sets
 * auto-fetch and the footer from the page size. On failure it shows the message as a toast and
 * stops paging, after first clearing the list if the message says the data is empty.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionCookBookListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

/**
 * Pull-to-refresh result: it replaces the whole list and leaves loaded unchanged.
 */
class CollectionCookBookRefreshCallback implements TaskCallback {
	final MyCollectionCookBookActivity activity;
	
	CollectionCookBookRefreshCallback(MyCollectionCookBookActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * clear and addAll act on one list object, so the adapter, which reads activity.cookBookList,
	 * sees the new rows after notifyDataSetChanged.
	 */
	public void applyList(AsyncTask<?, ?, ?> task, ArrayList<MyCollectionCookBookListBean> result) {
		if (activity.cookBookList == null) {
			activity.cookBookList = new ArrayList<MyCollectionCookBookListBean>();
		}
		
		activity.pullDownView.notifyDidMore();
		// The refresh ends on success here and in onFailed, so the pull header never stays open.
		activity.pullDownView.RefreshComplete();
		
		// A null or empty result keeps the current entries and only stops paging.
		if (result != null && result.size() > 0) {
			activity.cookBookList.clear();
			activity.cookBookList.addAll(result);
			activity.adapter.notifyDataSetChanged();
			
			// A full page (size >= COLLECTION_LIST_PAGESIZE) keeps auto-fetch and the footer on.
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
		// "数据为空" clears the list; the toast below is shown in every failure case, including this
		// one.
		if (msg != null && msg.equals("数据为空")) {
			// 数据为空的情况下全部清空
			activity.cookBookList.clear();
			activity.adapter.notifyDataSetChanged();
		}
		AFUtils.showToast(activity.context, msg);
		activity.pullDownView.RefreshComplete();
		activity.pullDownView.enableAutoFetchMore(false, 1);
		activity.pullDownView.setHideFooter();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(AsyncTask task, Object result) {
		// The same cast as in the other list callbacks: a result that is not an ArrayList throws
		// ClassCastException.
		applyList(task, (ArrayList<MyCollectionCookBookListBean>) result);
	}
	
	@Override
	public void willStart(AsyncTask task) {
	}
}
