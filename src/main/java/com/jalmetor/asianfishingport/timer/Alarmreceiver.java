package com.jalmetor.asianfishingport.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

/**
 * Receiver for alarm broadcasts. Scheduling and cancelling are static, so callers need no
 * instance.
 * The alarm fires AFVariableUtils.TIMEOUT seconds after the last scheduleAlarm and sets the
 * timeout flag; each call replaces the earlier alarm.
 */
public class Alarmreceiver extends BroadcastReceiver {
    private static boolean registered = false;

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(context, Alarmreceiver.class);
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The application's AlarmManager, so that every screen schedules and cancels the same alarm. */
    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }

    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = alarmManager(context);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                + AFVariableUtils.TIMEOUT * 1000L, pendingIntent(context));
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = alarmManager(context);
        alarmManager.cancel(pendingIntent(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AFUtils.saveIsTimeOut(context, true);
    }
}
