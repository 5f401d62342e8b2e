/*
 * Handles the login button of NextCategoryActivity's dialog: it clears the saved timeout flag,
 * starts AFLoginActivity, then closes the dialog held by the activity's dialogFactory.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFUtils;

class NextCategoryLoginClickListener implements OnClickListener {

	private final Context context;
	final NextCategoryActivity activity;

	NextCategoryLoginClickListener(NextCategoryActivity ma, Context con) {
		activity = ma;
		context = con;
	}

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		context.startActivity(intent);
		// The dialog is closed only after the login screen has been started.
		activity.dialogFactory.closeDialog();
	}

}
