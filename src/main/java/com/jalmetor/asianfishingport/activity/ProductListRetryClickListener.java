package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class ProductListRetryClickListener implements View.OnClickListener {
	final ProductListActivity activity;
	private final Context context;
	
	ProductListRetryClickListener(ProductListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		
		activity.alertDialogFactory.closeDialog();
		// Reloads the first page in the current sort order only while loaded is false. A
		// successful or empty first page leaves it true, so the tap only closes the dialog.
		if (!activity.loaded) {
			activity.loadProducts(activity.sortType, false);
		}
	}
}
