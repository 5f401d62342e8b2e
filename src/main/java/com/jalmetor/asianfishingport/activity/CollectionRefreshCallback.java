/*
 * Handles a pull-to-refresh of the collection list. On success it replaces collectionList with the
 * returned page and notifies the adapter. On failure it ends the refresh and turns auto-fetch off.
 * The footer and auto-fetch follow the same page-size rule as loading more: a full page keeps them
 * on, and a short or empty page turns them off.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionBean;
import com.jalmetor.asianfishingport.bean.MyCollectionProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class CollectionRefreshCallback implements TaskCallback {

	final MyCollectionActivity activity;
	
	CollectionRefreshCallback(MyCollectionActivity ac){
		
		activity = ac;
		
	}
	
	public void refreshCollectionList(AsyncTask<?, ?, ?> task, MyCollectionBean bean){
		
		if(activity.collectionList == null)
			activity.collectionList = new ArrayList<MyCollectionProductListBean>();
		
		activity.pullDownView.notifyDidMore();
		
		// Ends the refresh indicator as well as the load-more state; the load-more callback ends
		// only the latter.
		activity.pullDownView.RefreshComplete();
		
		// A null or empty page leaves the existing items in place; only the footer and auto-fetch
		// change.
		if(bean != null && bean.getList() != null && bean.getList().size() > 0){
			
			// Cleared before adding so that the refreshed page replaces the old items instead of
			// extending them.
			activity.collectionList.clear();
			
			activity.collectionList.addAll(bean.getList());
			
			activity.adapter.notifyDataSetChanged();
			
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
		
		// Only the empty-data message clears the shown list; other failures keep the current items
		// on screen.
		if(msg != null && msg.equals("数据为空")){
			
			activity.collectionList.clear();
			
			activity.adapter.notifyDataSetChanged();
			
		}
		
		AFUtils.showToast(activity.context, msg);
		
		activity.pullDownView.RefreshComplete();
		
		// Auto-fetch is turned off after every failure here, while the load-more callback keeps it
		// on for errors other than empty data.
		activity.pullDownView.enableAutoFetchMore(false, 1);
		
		activity.pullDownView.setHideFooter();
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		refreshCollectionList(task, (MyCollectionBean) result);
		
	}
	
	@Override
	public void willStart(AsyncTask task) {

	}

}
