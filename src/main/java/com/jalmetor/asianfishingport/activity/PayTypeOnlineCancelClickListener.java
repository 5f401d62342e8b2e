/*
 * Handles a dialog's cancel button on the online pay screen: it clears the saved timeout flag and
 * closes the dialog held in the activity's dialogFactory, leaving the user on that screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class PayTypeOnlineCancelClickListener implements View.OnClickListener {

	final PayTypeOnlineActivity activity;
	
	private final Context context;
	
	PayTypeOnlineCancelClickListener(PayTypeOnlineActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	 public void onClick(View v) { 
		 AFUtils.saveIsTimeOut(context, false);
		 activity.dialogFactory.closeDialog();
	 } 
	 
}
