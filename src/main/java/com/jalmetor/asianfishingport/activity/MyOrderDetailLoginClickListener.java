/*
 * Works alongside MyOrderDetailCloseClickListener: both clear the stored timeout flag, but only
 * this one starts AFLoginActivity, and it starts it through the context passed in rather than
 * through the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Login button of the timeout dialog. It clears the timeout flag, opens the login screen, then
 * closes the dialog held by the activity.
 */
class MyOrderDetailLoginClickListener implements OnClickListener {

	private final Context context;
	final MyOrderDetailActivity activity;

	MyOrderDetailLoginClickListener(MyOrderDetailActivity ma,Context con) {
		activity = ma;
		context = con;
	}

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		// startActivity returns right away, so the dialog still closes within this same click.
		context.startActivity(intent);
		activity.dialogFactory.closeDialog();
	}

}
