/*
 * Retry button of the detail timeout dialog. It clears the stored timeout flag, closes
 * timeoutDialog, and calls loadDetail only while detailLoaded is false, so after a successful load
 * the tap just dismisses the dialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ProductDetailRetryClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final Context context;
	
	ProductDetailRetryClickListener(ProductDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		
		activity.timeoutDialog.closeDialog();
				
		if (!activity.detailLoaded) {
			activity.loadDetail();
		}
	}
}
