/*
 * Login choice on the confirmation screen's timeout dialog: it clears the persisted account-kicked
 * flag, starts the login activity from the supplied context and closes the activity's
 * dialogFactory dialog, leaving the confirmation screen open.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ReLoginOnClickListener implements View.OnClickListener {

	final MakeSureOrderActivity activity;
	
	private final Context context;
	
	ReLoginOnClickListener(MakeSureOrderActivity mak, Context con){
		
		activity = mak;
		
		context = con;
		
	}

	@Override
	public void onClick(View v) {
		
		//取消账号被踢通知
		AFUtils.saveIsTimeOut(context, false);
		
		//跳转到登录界面
		Intent reLoginIntent = new Intent();
		reLoginIntent.setClass(context, AFLoginActivity.class);
		
		context.startActivity(reLoginIntent);
		
		activity.dialogFactory.closeDialog();
		
	}
	
}
