/*
 * Hides the soft keyboard through the change-info activity's context whenever the view it is
 * attached to is clicked.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

class HideInputClickListener implements View.OnClickListener {
	final ChangeInfoActivity activity;
	HideInputClickListener(ChangeInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		AFUtils.hideInput(activity.context);
	}
	
}
