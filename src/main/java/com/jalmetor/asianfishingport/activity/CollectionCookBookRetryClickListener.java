/*
 * Retry button of the cookbook collection screen's timeout dialog. It clears the timeout flag,
 * closes the dialog and calls loadCookBooks only while activity.loaded is false; the query
 * callback sets loaded to true after a non-empty first page.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CollectionCookBookRetryClickListener implements View.OnClickListener {
	final MyCollectionCookBookActivity activity;
	private final Context context;
	
	CollectionCookBookRetryClickListener(MyCollectionCookBookActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		
		AFUtils.saveIsTimeOut(this.context, false);
		activity.timeoutDialogFactory.closeDialog();
		
		//保证不同重复加载
		if( !activity.loaded)   {
			
			activity.loadCookBooks();
			
		}
		
	}
}
