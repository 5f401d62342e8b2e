/*
 * Acknowledges the timeout dialog on the tab-5 screen. It clears the saved timeout flag and closes
 * the dialog, and if the first-level categories never loaded, it starts loading them again.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * <pre>
 * 
 * 关闭掉线对话框，分类未加载时重新加载
 * </pre>
 */
class ReloadCategoryListener implements View.OnClickListener {
	final AFHostTab5Activity activity;

	private final Context context;

    ReloadCategoryListener(AFHostTab5Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		//关闭掉线对话框
		activity.timeoutDialog.closeDialog();
		if(!activity.isLoaded) {
			activity.loadCategories();
		}
	}
}
