/*
 * Runs the phone-code step that leads from login to registration. willStart shows the loading
 * dialog and both outcomes dismiss it. Success opens AFRegistrationActivity; failure shows the
 * task's message and stays on the login screen.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class PhoneCodeCallback implements TaskCallback {
    final AFLoginActivity activity;

    PhoneCodeCallback(AFLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The returned string reaches the registration screen as the "isPhoneCode" extra. The request
     * code REGISTER_REQUEST_CODE lets the login activity tell this result apart when registration
     * returns.
     */
    public void openRegistration(AsyncTask<?, ?, ?> task, String phoneCode) {
        activity.loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity.context, AFRegistrationActivity.class);
        intent.putExtra("isPhoneCode", phoneCode);
        activity.startActivityForResult(intent, AFVariableUtils.REGISTER_REQUEST_CODE);
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        activity.loadingDialog.dismiss();
        AFUtils.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        openRegistration(task, (String) result);
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.loadingDialog.show();
    }
}
