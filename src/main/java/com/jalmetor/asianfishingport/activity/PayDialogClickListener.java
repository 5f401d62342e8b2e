/*
 * Handles the close button of a dialog created from OrderDetailPayCallback: it closes the dialog,
 * starts MyOrderActivity with ORDER_SUCCESS_REQUEST_CODE through the activity's shared payIntent,
 * then finishes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/** 余额支付提示点击关闭按钮跳转到订单页 */
 class PayDialogClickListener implements OnClickListener {
	
	private final AFDialogFactory dialog;
	/**
	 * Kept to reach the activity's context, payIntent and activity methods.
	 */
	final OrderDetailPayCallback parent;
	
	PayDialogClickListener( OrderDetailPayCallback c,AFDialogFactory d) {
		parent = c;
		dialog=d;
	}

	@Override
	public void onClick(View v) {
		dialog.closeDialog();
		// The activity's payIntent is created once and reused, and only its target class is set
		// here.
		if(parent.activity.payIntent==null){
			parent.activity.payIntent=new Intent ();
		}
		parent.activity.payIntent.setClass(parent.activity.context,MyOrderActivity.class);
		parent.activity.startActivityForResult(parent.activity.payIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
		// Finishing right after the start removes the current activity, so leaving the order list
		// does not return to it.
		parent.activity.finish();
	}
}
