/*
 * Click handler for the retry button of ProductListSearchActivity's dialog. It writes the
 * preference through the stored context, and reads the activity's loaded flag to decide whether to
 * call searchProducts, so a search that completed is not repeated from here.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Retry button of the activity's dialog: clears the timeout flag and closes the dialog.
 */
class SearchRetryClickListener implements View.OnClickListener {

	final ProductListSearchActivity activity;
	private final Context context;

	SearchRetryClickListener(ProductListSearchActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		//将登录过期的标志去掉
		AFUtils.saveIsTimeOut(context, false);
		// The search is repeated only when the last one did not complete (loaded is false).
		// Otherwise the tap only closes the dialog.
		activity.dialogFactory.closeDialog();
		//重新加载
		if(!activity.loaded)
			activity.searchProducts();
	}

}
