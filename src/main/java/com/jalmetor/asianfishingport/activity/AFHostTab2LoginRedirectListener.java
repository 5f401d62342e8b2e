/*
 * Login button of the category tab's dialog. It shares the activity's dialogFactory with
 * CategoryRetryClickListener, so whichever button is pressed closes the same dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Dialog button that clears the timeout flag, opens AFLoginActivity and closes the dialog.
 */
class AFHostTab2LoginRedirectListener implements View.OnClickListener {

	private final Context context;
	final AFHostTab2Activity activity;

	AFHostTab2LoginRedirectListener(AFHostTab2Activity activity, Context ctx)
	{
		this.activity = activity;
		this.context = ctx;
	}

	@Override
	public void onClick(View view)
	{
		// Reset first; RootCategoryClickListener shows the timeout dialog while getIsTimeOut
		// returns true.
		AFUtils.saveIsTimeOut(this.context, false);
		Intent intent = new Intent();
		intent.setClass(this.context, AFLoginActivity.class);
		this.context.startActivity(intent);
		// Closed only after startActivity, so the dialog stays up until the login screen has been
		// requested.
		this.activity.dialogFactory.closeDialog();
	}
}
