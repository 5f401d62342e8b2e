/*
 * Dismisses the collection screen's account-timeout dialog without a new login. It clears the
 * persisted timeout flag and closes the activity's timeoutDialogFactory dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CollectionTimeOutDismissListener implements View.OnClickListener {

	final MyCollectionActivity activity;
	
	private final Context context;
	
	CollectionTimeOutDismissListener(MyCollectionActivity activity, Context context){
		
		this.activity = activity;
		
		this.context = context;
		
	}
	
	@Override
	public void onClick(View v) {
		
		//取消账号被踢通知
		AFUtils.saveIsTimeOut(context, false);
		
		activity.timeoutDialogFactory.closeDialog();
		
	}
	
}
