/*
 * Drives the login screen through the login task. willStart shows the login dialog and makes the
 * head bar's right button unclickable until a failure re-enables it. Failure dismisses the dialog
 * and shows the message. Success dismisses the dialog, schedules the alarm, stores the login flag
 * and user identifiers through AFUtils, then closes the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.jalmetor.asianfishingport.bean.LoginBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class LoginCallback implements TaskCallback {
    final AFLoginActivity activity;

    LoginCallback(AFLoginActivity activity) {
        this.activity = activity;
    }


    public void handleLoginSuccess(AsyncTask<?, ?, ?> task, LoginBean bean) {
        activity.loginDialog.dismiss();
        Alarmreceiver.scheduleAlarm(activity.context);
        AFUtils.saveIsRefreshReceiver(activity.context, true);

        AFUtils.saveLogin(activity.context, true);
        // The login name saved is the one typed on this screen, while the user name below comes
        // from the server's LoginBean.
        AFUtils.saveLoginName(activity.context, activity.userName);
        AFUtils.saveUserId(activity.context, bean.getUid());
        AFUtils.saveCustomerId(activity.context, bean.getCustomer_id());
        AFUtils.saveUserName(activity.context, bean.getUsername());
        AFUtils.saveTrueName(activity.context, bean.getTruename());
        // Customer type "P" stores isP as true, and any other type or a null type stores false.
        // The type itself is saved only when it is non-null.
        if (bean.getCustomer_type() != null) {
            AFUtils.saveCustomerType(activity.context, bean.getCustomer_type());
            if (bean.getCustomer_type().equals("P")) {
                AFUtils.saveIsP(activity.context, true);
            } else {
                AFUtils.saveIsP(activity.context, false);
            }
        } else {
            AFUtils.saveIsP(activity.context, false);
        }
        activity.finish();
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        activity.loginDialog.dismiss();
        Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();

        activity.headBar.setRightBtnClickable(true);

    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleLoginSuccess(task,(LoginBean)result);
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.loginDialog.show();
        activity.headBar.setRightBtnClickable(false);
    }
}
