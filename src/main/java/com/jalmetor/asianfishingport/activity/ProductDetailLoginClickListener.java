/*
 * Handles the login button of the detail screen's timeout dialog. It stores the timeout flag as
 * false, starts AFLoginActivity from the given context, and only then closes the activity's
 * timeoutDialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ProductDetailLoginClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final Context context;
	
	ProductDetailLoginClickListener(ProductDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		
		Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        
        activity.timeoutDialog.closeDialog();
	}
}
