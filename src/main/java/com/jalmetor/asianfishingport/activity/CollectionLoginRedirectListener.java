/*
 * Login choice on the collection screen's timeout dialog: it clears the saved account-kicked flag,
 * opens the login screen and then closes the activity's timeout dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CollectionLoginRedirectListener implements View.OnClickListener {

	final MyCollectionActivity activity;
	
	private final Context context;
	
	CollectionLoginRedirectListener(MyCollectionActivity activity, Context context){
		
		this.activity = activity;
		
		this.context = context;
		
	}

	@Override
	public void onClick(View v) {
		
		//取消账号被踢通知
		AFUtils.saveIsTimeOut(context, false);
		
		//跳转到登录界面
		Intent reLoginIntent = new Intent();
		reLoginIntent.setClass(context, AFLoginActivity.class);
		
		// Started from the context passed to the constructor rather than from the activity field.
		context.startActivity(reLoginIntent);
		
		activity.timeoutDialogFactory.closeDialog();
		
	}
	
}
