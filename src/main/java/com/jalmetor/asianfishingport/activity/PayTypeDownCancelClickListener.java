/*
 * Handles a dialog's cancel button on the offline pay screen: it clears the saved timeout flag and
 * closes the dialog held in the activity's dialogFactory. With the flag cleared, the next
 * right-button press no longer shows the timeout dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class PayTypeDownCancelClickListener implements View.OnClickListener {

	final PayTypeDownActivity activity;
	
	private final Context context;
	
	PayTypeDownCancelClickListener(PayTypeDownActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	 public void onClick(View v) { 
		 AFUtils.saveIsTimeOut(context, false);
		 activity.dialogFactory.closeDialog();
	 } 
	 
}
