/*
 * Handles the login button of the change-info timeout dialog: it clears the saved timeout flag,
 * starts the login activity from the given context, and closes the activity's dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangeInfoTimeoutLoginClickListener implements View.OnClickListener{
	final ChangeInfoActivity activity;
	private final Context context;
	
	ChangeInfoTimeoutLoginClickListener(ChangeInfoActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	public void onClick(View v)
	{
		AFUtils.saveIsTimeOut(context, false);
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		context.startActivity(intent);
		// The dialog closes after startActivity, and finish() is never called, so the change-info
		// activity stays on the back stack beneath the login screen.
		activity.dialogFactory.closeDialog();
	}
}
