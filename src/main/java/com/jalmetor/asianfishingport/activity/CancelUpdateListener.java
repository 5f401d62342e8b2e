/*
 * Dismisses the update prompt: clicking its cancel button closes whatever dialog the owning
 * callback's activity dialog factory currently shows.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

/**
 * <pre>
 * 取消更新按钮点击响应监听器
 * </pre>
 */
class CancelUpdateListener implements View.OnClickListener {
	final UpdateCheckCallback owner;

    CancelUpdateListener(UpdateCheckCallback owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.activity.dialogFactory.closeDialog();
	}

}
