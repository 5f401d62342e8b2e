/*
 * Button handler that takes the user from the search screen to AFLoginActivity, with the same
 * timeout reset as the other dialog handlers.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Clears the login timeout flag, opens AFLoginActivity and closes the activity's dialog.
 */
class SearchLoginClickListener implements View.OnClickListener {

	final ProductListSearchActivity activity;
	private final Context context;

	SearchLoginClickListener(ProductListSearchActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		//将登录过期的标志去掉
		AFUtils.saveIsTimeOut(context, false);
		//跳转到登陆界面
		Intent intent = new Intent();
		intent.setClass(context, AFLoginActivity.class);
		// Started from the stored context rather than from the activity.
		context.startActivity(intent);
		// The dialog is closed only after the start call, so it stays open if startActivity
		// throws.
		activity.dialogFactory.closeDialog();
	}
}
