/*
 * Callback for submitting the changed receiver details on AFRegisterSuccessActivity. willStart
 * shows the progress dialog. On success it stores the receiver refresh flag, dismisses the dialog,
 * shows a toast, sets the result code and finishes the activity. On failure it dismisses the
 * dialog and shows the message.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class RegisterSuccessSubmitCallback implements TaskCallback {
    final AFRegisterSuccessActivity activity;

    RegisterSuccessSubmitCallback(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * The Void result is always null and is ignored.
     */
    public void handleSubmitted(AsyncTask<?, ?, ?> task, Void nothing) {
        // The refresh flag is set before closing, so the next screen sees it.
        AFUtils.saveIsRefreshReceiver(activity.context, true);
        activity.progDialog.dismiss();
        AFUtils.showToast(activity.context, "修改成功");
        // Result 1104 tells the caller the change succeeded.
        activity.setResult(AFVariableUtils.REGISTER_SUCCESS_RESULT_CODE);
        // setResult is called before finish, so the caller receives the code.
        activity.finish();
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        // Only the dialog is dismissed, so the screen stays open for a retry.
        activity.progDialog.dismiss();
        AFUtils.showToast(activity.context,msg);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        // The cast to Void accepts only null. Any other result object throws ClassCastException.
        handleSubmitted(task,(Void)result);
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.progDialog.show();
    }
}
