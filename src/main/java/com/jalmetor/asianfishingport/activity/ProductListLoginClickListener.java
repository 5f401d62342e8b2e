package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ProductListLoginClickListener implements View.OnClickListener {
	final ProductListActivity activity;
	private final Context context;
	
	ProductListLoginClickListener(ProductListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		// Clears the timeout flag, opens login with the passed context, then closes
		// the timeout dialog (built on alertDialogFactory).
		AFUtils.saveIsTimeOut(context, false);
		
		Intent intent = new Intent();
        intent.setClass(context, AFLoginActivity.class);
        context.startActivity(intent);
        
        activity.alertDialogFactory.closeDialog();
	}
}
