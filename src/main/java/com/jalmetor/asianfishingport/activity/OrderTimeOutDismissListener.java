/*
 * Closes the confirmation screen's timeout dialog without a new login, first clearing the
 * persisted account-kicked flag and then closing the activity's dialogFactory dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class OrderTimeOutDismissListener implements View.OnClickListener {

	final MakeSureOrderActivity activity;
	
	private final Context context;
	
	OrderTimeOutDismissListener(MakeSureOrderActivity mak, Context con){
		
		activity = mak;
		
		context = con;
		
	}
	
	@Override
	public void onClick(View v) {
		

		//取消账号被踢通知
		AFUtils.saveIsTimeOut(context, false);
		
		activity.dialogFactory.closeDialog();
		
	}
	
}
