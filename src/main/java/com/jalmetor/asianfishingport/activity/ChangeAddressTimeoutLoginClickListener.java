/*
 * Login button of the change-address timeout dialog: it resets the saved timeout state, starts
 * AFLoginActivity from the stored context, and dismisses the dialog through the activity's
 * dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangeAddressTimeoutLoginClickListener implements View.OnClickListener{
	final ChangeAddressActivity activity;
	private final Context context;
	
	ChangeAddressTimeoutLoginClickListener(ChangeAddressActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Clears the stored timeout flag first, then opens login and closes the timeout dialog.
	 */
	public void onClick(View v)
	{
		AFUtils.saveIsTimeOut(context, false);
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		context.startActivity(intent);
		// The dialog closes only after the login start has been requested.
		activity.dialogFactory.closeDialog();
	}
}
