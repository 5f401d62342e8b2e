/*
 * Confirm button handler for the phone-call dialog built by CookBookDetailWebViewClient, holding
 * the tel: URI from the tapped link.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class TelDialPositiveListener implements DialogInterface.OnClickListener {
    final CookBookDetailWebViewClient owner;
    private final Uri uri;

    TelDialPositiveListener(CookBookDetailWebViewClient owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (AFUtils.getIsTimeOut(owner.activity.context)) {
            owner.activity.showTimeOutDialog(owner.activity.context);
        } else {
            Alarmreceiver.scheduleAlarm(owner.activity.context);
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed. This step runs only when the timeout flag is clear;
            // otherwise the timeout dialog is shown.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            owner.activity.startActivity(intent);
        }
    }
}
