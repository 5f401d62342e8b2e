/*
 * Close button of the change-address timeout dialog, which dismisses it through
 * activity.dialogFactory and leaves the user on the current screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangeAddressTimeoutCloseClickListener implements View.OnClickListener{
	final ChangeAddressActivity activity;
	/**
	 * Context used for the saved flag, kept apart from the activity reference.
	 */
	private final Context context;
	
	ChangeAddressTimeoutCloseClickListener(ChangeAddressActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Clears the stored timeout flag and only closes the dialog. It does not go to login.
	 */
	public void onClick(View v)
	{
		AFUtils.saveIsTimeOut(context, false);
		activity.dialogFactory.closeDialog();
	}
}
