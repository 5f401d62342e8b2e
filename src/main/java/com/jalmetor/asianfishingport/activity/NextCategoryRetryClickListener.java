/*
 * Handles the retry button of NextCategoryActivity's dialog: it clears the saved timeout flag,
 * closes the dialog and calls loadCategories only when dataLoaded is still false.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFUtils;

class NextCategoryRetryClickListener implements OnClickListener {

	private final Context context;
	final NextCategoryActivity activity;

	NextCategoryRetryClickListener(NextCategoryActivity na, Context con) {
		activity = na;
		context = con;
	}

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		activity.dialogFactory.closeDialog();
		// Once categories are loaded, retry just closes the dialog and does not fetch again.
		if (!activity.dataLoaded) {
			activity.loadCategories();
		}
	}

}
