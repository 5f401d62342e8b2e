package com.jalmetor.asianfishingport.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for alarm broadcasts. Scheduling and cancelling are static, so callers need no
 * instance.
 */
public class Alarmreceiver extends BroadcastReceiver {
    private static boolean registered = false;

    public static void scheduleAlarm(Context context) {
    }

    public static void cancelAlarm(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
