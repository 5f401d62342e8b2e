/*
 * Handles a dialog's login button on the online pay screen: it clears the saved timeout flag,
 * starts AFLoginActivity from the stored context, and then closes the dialog kept in the
 * activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class PayTypeOnlineLoginClickListener implements View.OnClickListener {

	final PayTypeOnlineActivity activity;
	
	private final Context context;
	
	PayTypeOnlineLoginClickListener(PayTypeOnlineActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	 public void onClick(View v) { 
		 AFUtils.saveIsTimeOut(context, false);
		 Intent intent = new Intent();
		 intent.setClass(context, AFLoginActivity.class);
		 context.startActivity(intent);
		 activity.dialogFactory.closeDialog();
	 } 
	 
}
