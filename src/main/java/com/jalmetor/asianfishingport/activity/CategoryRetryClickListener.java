/*
 * Retry button of the category tab's dialog. It clears the timeout flag and closes the dialog,
 * then restarts the host data load and the category page load if their flags show they did not
 * finish.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Retry button: reruns only the loads whose flags mark them unfinished.
 */
class CategoryRetryClickListener implements View.OnClickListener {
	private final Context context;
	final AFHostTab2Activity activity;

	CategoryRetryClickListener(AFHostTab2Activity activity, Context ctx) {
		this.activity = activity;
		this.context = ctx;
	}

	@Override
	public void onClick(View view) {
		AFUtils.saveIsTimeOut(this.context, false);
		// Closed before the loads start, so a new failure can show the dialog again.
		this.activity.dialogFactory.closeDialog();
		// The two checks are independent, so both requests may start.
		if (!this.activity.initialized) {
			this.activity.loadHostData();
		}
		if (!this.activity.pageLoaded) {
			// Reuses the last parentCategoryId and the pageIndex that PageLoadCallback stored,
			// even on failure.
			this.activity.loadCategoryList(activity.parentCategoryId, activity.pageIndex);
		}
	}
}
