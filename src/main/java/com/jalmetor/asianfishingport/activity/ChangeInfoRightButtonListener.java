/*
 * Handles the head bar's right button on the change-info screen: it hides the soft keyboard
 * through the activity's context, then has the activity submit the edited information.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar.RightButtonClickListener;

class ChangeInfoRightButtonListener implements RightButtonClickListener {
	final ChangeInfoActivity activity;
	
	ChangeInfoRightButtonListener(ChangeInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRightButtonClicked(Button rightBtn) {
		AFUtils.hideInput(activity.context);
		activity.submitInfo();
	}

}
