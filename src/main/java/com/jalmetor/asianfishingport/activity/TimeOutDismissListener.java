/*
 * Acknowledges the timeout dialog on the tab-4 screen by clearing the saved timeout flag and
 * closing the dialog; unlike the tab-5 listener, it reloads nothing.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 
 * <pre>
 * 关闭当前对话框按钮OnClickListener实现
 * </pre>
 */
class TimeOutDismissListener implements View.OnClickListener {
	final AFHostTab4Activity activity;

	private final Context context;

    TimeOutDismissListener(AFHostTab4Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

	@Override
	public void onClick(View v) {
		AFUtils.saveIsTimeOut(context, false);
		//关闭掉线对话框
		activity.timeoutDialog.closeDialog();
	}
}
