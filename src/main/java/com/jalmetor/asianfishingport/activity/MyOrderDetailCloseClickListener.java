/*
 * Holds the activity only to reach its dialogFactory, and holds the context to write the stored
 * timeout flag; both are fixed when the listener is built.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Close button of the timeout dialog. It clears the timeout flag and closes the dialog without
 * opening login.
 */
class MyOrderDetailCloseClickListener implements OnClickListener {

	private final Context context;
	final MyOrderDetailActivity activity;

	MyOrderDetailCloseClickListener(MyOrderDetailActivity ma,Context con) {
		activity = ma;
		context = con;
	}

	@Override
	public void onClick(View v) {
		// Cleared before the dialog closes, so the next timeout check starts from false.
		AFUtils.saveIsTimeOut(context, false);
		activity.dialogFactory.closeDialog();
	}

}
