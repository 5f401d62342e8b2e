/*
 * Starts the update when the confirm button of the update dialog is clicked. UpdateService is
 * launched with the server's update URL in the "url" extra, and then the dialog is closed.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.bean.UpdateBean;
import com.jalmetor.asianfishingport.common.UpdateService;

/**
 * <pre>
 * 确认更新按钮点击响应监听器
 * </pre>
 */
class UpdateConfirmListener implements View.OnClickListener {
	final UpdateCheckCallback owner;

	/**
	 * The update reply whose update URL is handed to the service.
	 */
	private final UpdateBean updateBean;

    UpdateConfirmListener(UpdateCheckCallback owner, UpdateBean updateBean) {
        this.owner = owner;
        this.updateBean = updateBean;
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", updateBean.getUpdateUrl());
		intent.setClass(owner.activity.context, UpdateService.class);
		owner.activity.startService(intent);
		owner.activity.dialogFactory.closeDialog();
	}

}
