/*
 * Handles the acknowledge button of the balance-paid notice that the pay callback raises from a
 * failure. It closes the dialog, points the confirmation activity's shared submitIntent at the
 * order list, starts it and then finishes the confirmation screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

class MyOrderNavigationListener implements View.OnClickListener {

	final OrderPayCallback parent;
	
	private final AFDialogFactory dialog;
	
	MyOrderNavigationListener(OrderPayCallback pr, AFDialogFactory singleDialog){
		
		parent = pr;
		
		dialog = singleDialog;
		
	}
	
	@Override
	public void onClick(View v) {

		dialog.closeDialog();
		
		// An existing submitIntent is reused, so any extras already put on it are sent along.
		if(parent.activity.submitIntent == null)
			parent.activity.submitIntent = new Intent();
		
		parent.activity.submitIntent.setClass(parent.activity.context, MyOrderActivity.class);
		
		parent.activity.startActivityForResult(parent.activity.submitIntent, AFVariableUtils.ORDER_SUCCESS_REQUEST_CODE);
		
		parent.activity.finish();
		
	}

}
