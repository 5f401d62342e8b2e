/*
 * Closes the single-button notice shown after a balance payment, then finishes the
 * order-confirmation activity that the owning pay callback points to.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.view.AFDialogFactory;

class BalancePaidDismissListener implements View.OnClickListener {

	final OrderPayCallback parent;
	
	private final AFDialogFactory dialog;
	
	BalancePaidDismissListener(OrderPayCallback pr, AFDialogFactory singleDialog){
		
		parent = pr;
		
		dialog = singleDialog;
		
	}
	
	@Override
	public void onClick(View v) {
		
		dialog.closeDialog();
		
		parent.activity.finish();
		
	}

}
