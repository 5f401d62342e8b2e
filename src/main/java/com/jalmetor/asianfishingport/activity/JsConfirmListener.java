package com.jalmetor.asianfishingport.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class JsConfirmListener implements DialogInterface.OnClickListener {
        private final JsResult result;
        final CookBookDetailWebChromeClient host;

        JsConfirmListener(CookBookDetailWebChromeClient host, JsResult result) {
            this.host = host;
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The JavaScript dialog is confirmed only when the stored session has not timed out.
            // Otherwise the timeout dialog is shown, and the result is cancelled so the page's
            // script goes on.
            if (AFUtils.getIsTimeOut(host.activity.context)) {
                host.activity.showTimeOutDialog(host.activity.context);
                result.cancel();
            } else {
                // The alarm is re-armed before confirming, as with other accepted actions.
                Alarmreceiver.scheduleAlarm(host.activity.context);
                result.confirm();
            }
        }
    }
