/*
 * Handles the close button of the change-info timeout dialog: it clears the saved timeout flag
 * through the given context, then closes the dialog held by the activity's dialog factory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ChangeInfoTimeoutCloseClickListener implements View.OnClickListener{
	final ChangeInfoActivity activity;
	private final Context context;
	
	ChangeInfoTimeoutCloseClickListener(ChangeInfoActivity activity, Context context){
		this.activity = activity;
		this.context = context;
	}
	
	public void onClick(View v)
	{
		AFUtils.saveIsTimeOut(context, false);
		activity.dialogFactory.closeDialog();
	}
}
