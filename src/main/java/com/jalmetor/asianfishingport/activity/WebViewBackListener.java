/*
 * Leaves AFWebViewActivity from the head bar's left button. It schedules the alarm and hides the
 * keyboard first, the same steps as ChangeAddressBackListener but without setting a result code.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

class WebViewBackListener implements AFHeadBar.LeftButtonClickListener{

		final AFWebViewActivity activity;

		WebViewBackListener(AFWebViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onLeftButtonClicked(Button leftBtn) {
			Alarmreceiver.scheduleAlarm(activity.context);
			AFUtils.hideInput(activity.context);
			activity.finish();
		}}
