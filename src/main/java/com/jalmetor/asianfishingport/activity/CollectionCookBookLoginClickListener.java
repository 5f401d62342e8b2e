/*
 * Login button of the cookbook collection screen's timeout dialog. It clears the saved timeout
 * flag, starts AFLoginActivity and then closes the dialog owned by the activity's
 * timeoutDialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class CollectionCookBookLoginClickListener implements View.OnClickListener {
	final MyCollectionCookBookActivity activity;
	/**
	 * Starts the login screen with the context given here, not through the activity.
	 */
	private final Context context;
	
	CollectionCookBookLoginClickListener(MyCollectionCookBookActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		// Resets the timeout flag before opening login; the timeout dialog closes after the login
		// screen starts.
		AFUtils.saveIsTimeOut(this.context, false);
		// An explicit intent: the target class is set directly, with no action or extras.
		Intent loginIntent = new Intent();
		loginIntent.setClass(this.context, AFLoginActivity.class);
		this.context.startActivity(loginIntent);
		activity.timeoutDialogFactory.closeDialog();
	}
}
