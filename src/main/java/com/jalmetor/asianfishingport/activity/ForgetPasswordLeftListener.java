/*
 * Closes the forgot-password screen when the head bar's left button is pressed, first hiding the
 * soft keyboard through the activity's context and then calling finish on the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class ForgetPasswordLeftListener implements AFHeadBar.LeftButtonClickListener {
	final AFForgetPasswordActivity activity;

	@Override
	public void onLeftButtonClicked(Button button) {
		AFUtils.hideInput(activity.context);
		activity.finish();
	}

	ForgetPasswordLeftListener(AFForgetPasswordActivity forgetPasswordActivity) {
		activity = forgetPasswordActivity;
	}
}
