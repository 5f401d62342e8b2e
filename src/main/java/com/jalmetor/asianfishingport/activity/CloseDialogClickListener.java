/*
 * Click handler that closes whatever dialog the product detail activity's dialogFactory currently
 * holds, and does nothing else.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;

	CloseDialogClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.dialogFactory.closeDialog();
	}
}
