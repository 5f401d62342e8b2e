/*
 * Closes the "already the latest version" dialog: its only button calls closeDialog on the owning
 * activity's dialog factory.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * <pre>
 * 隐藏对话框按钮点击响应监听器
 * </pre>
 */
class DismissDialogListener implements View.OnClickListener {
	final UpdateCheckCallback owner;

    DismissDialogListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.activity.dialogFactory.closeDialog();
	}

}
