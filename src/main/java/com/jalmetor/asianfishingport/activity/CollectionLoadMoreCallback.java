/*
 * Receives the result of a "load more" request on the collection list and appends the new page to
 * the activity's shared collectionList. It then decides whether the pull-down view should keep
 * auto-fetching. A page at least COLLECTION_LIST_PAGESIZE long leaves fetching on. A shorter or
 * empty page, or an empty-data failure, turns the footer and auto-fetch off.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionBean;
import com.jalmetor.asianfishingport.bean.MyCollectionProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class CollectionLoadMoreCallback implements TaskCallback {

	final MyCollectionActivity activity;
	
	CollectionLoadMoreCallback(MyCollectionActivity ac){
		
		activity = ac;
		
	}
	
	public void appendCollectionList(AsyncTask<?, ?, ?> task, MyCollectionBean bean){
		
		// Created lazily so the addAll below never runs on a null list.
		if(activity.collectionList == null)
			activity.collectionList = new ArrayList<MyCollectionProductListBean>();
		
		// Ends the view's "more" state before the page is inspected, so it ends even when the page
		// is empty.
		activity.pullDownView.notifyDidMore();
		
		if(bean != null && bean.getList() != null && bean.getList().size() > 0){
			
			activity.collectionList.addAll(bean.getList());
			
			activity.adapter.notifyDataSetChanged();
			
			// Example: if the constant is 20, a page of 20 items keeps auto-fetch on and a page of
			// 15 turns it off.
			if(bean.getList().size() >= AFVariableUtils.COLLECTION_LIST_PAGESIZE){
				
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
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		activity.pullDownView.notifyDidMore();
		
		// Only the "数据为空" (data is empty) message stops fetching; any other failure leaves
		// auto-fetch and the footer on.
		if(msg != null && msg.equals("数据为空")){
			
			activity.pullDownView.enableAutoFetchMore(false, 1);
			
			activity.pullDownView.setHideFooter();
			
		}else{
			
			activity.pullDownView.enableAutoFetchMore(true, 1);
			
			activity.pullDownView.setShowFooter();
			
		}
		
		// The message is shown for every failure, including the empty-data case.
		AFUtils.showToast(activity.context, msg);
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		appendCollectionList(task, (MyCollectionBean) result);
		
	}
	
	@Override
	public void willStart(AsyncTask task) {

	}

}
