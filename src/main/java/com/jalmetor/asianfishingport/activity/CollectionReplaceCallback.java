/*
 * Loads the collection list into the activity when its contents must be replaced. It records the
 * outcome in the activity's loaded field and in the persisted refresh-collection flag. Success
 * sets loaded to true and the flag to false. Failure sets loaded to false and leaves the flag
 * true.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.MyCollectionBean;
import com.jalmetor.asianfishingport.bean.MyCollectionProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;

class CollectionReplaceCallback implements TaskCallback {

	final MyCollectionActivity activity;
	
	CollectionReplaceCallback(MyCollectionActivity ac){
		
		activity = ac;
		
	}
	
	public void replaceCollectionList(AsyncTask<?, ?, ?> task, MyCollectionBean bean){
		
		if(activity.collectionList == null)
			activity.collectionList = new ArrayList<MyCollectionProductListBean>();
		
		activity.pullDownView.notifyDidMore();
		
		// Unlike the refresh callback, a non-null but empty list still clears the items, so the
		// screen shows an empty list.
		if(bean != null && bean.getList() != null){
			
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
		
		// Set after both branches, so it becomes true even when the bean or its list was null.
		activity.loaded = true;
		
		//设置标志位
		AFUtils.saveIsRefreshCollection(activity.context, false);
		
	}
	
	@Override
	public void onFailed(AsyncTask task, Throwable error, String msg) {
		
		// The empty-data failure clears the visible list; other failures leave it as it was.
		if(msg != null && msg.equals("数据为空")){
			
			activity.collectionList.clear();
			
			activity.adapter.notifyDataSetChanged();
			
		}
		
		activity.loaded = false;
		
		//设置标志位
		AFUtils.saveIsRefreshCollection(activity.context, true);
		
		AFUtils.showToast(activity.context, msg);
		
		activity.pullDownView.RefreshComplete();
		
		activity.pullDownView.enableAutoFetchMore(false, 1);
		
		activity.pullDownView.setHideFooter();
		
	}
	
	@Override
	public void onSuccess(AsyncTask task, Object result) {
		
		replaceCollectionList(task, (MyCollectionBean) result);
		
	}
	
	@Override
	public void willStart(AsyncTask task) {
		
	}

}
