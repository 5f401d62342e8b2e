/*
 * Handles the task that requests a verification code for password recovery. Success only shows a
 * fixed toast, and willStart does nothing.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class ForgetPasswordCallback implements TaskCallback {
    final AFForgetPasswordActivity activity;

    ForgetPasswordCallback(AFForgetPasswordActivity activity) {
        this.activity = activity;
    }
    public void handleCodeSent(AsyncTask<?, ?, ?> task, Void nothing) {
        AFUtils.showToast(activity.context, "验证码已发送请查看您的手机！");
    }
    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        AFUtils.showToast(activity.context,msg);
        activity.phoneCodeButton.setText("获取验证码");
        activity.phoneCodeButton.setEnabled(true);
        activity.cancelCountDown();
        activity.ready = true;
        activity.phoneEntered = true;
        activity.phoneCodeButton.setBackgroundResource(R.drawable.yellow_corner);
        activity.phoneCodeButton.setClickable(true);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleCodeSent(task,(Void)result);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
