/*
 * Handles a dialog's login button on the offline pay screen: it clears the saved timeout flag,
 * opens AFLoginActivity through the stored context, and then closes the dialog in the activity's
 * dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class PayTypeDownLoginClickListener implements View.OnClickListener {

	final PayTypeDownActivity activity;
	
	private final Context context;
	
	PayTypeDownLoginClickListener(PayTypeDownActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	 public void onClick(View v) { 
		 // Clearing the flag first keeps the right-button handler from showing the timeout dialog
		 // again after the user returns from login.
		 AFUtils.saveIsTimeOut(context, false);
		 Intent intent = new Intent();
		 intent.setClass(context, AFLoginActivity.class);
		 context.startActivity(intent);
		 activity.dialogFactory.closeDialog();
	 } 
	 
}
