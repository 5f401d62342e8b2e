/*
 * Receives the outcome of the cookbook detail request for CookBookDetailActivity. The progress
 * dialog shows at start and closes on completion unless the activity is finishing, isLoaded
 * records whether the load succeeded, and a failure shows the error text as a toast.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CookDetailBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class CookDetailCallback implements TaskCallback {
    final CookBookDetailActivity activity;

    CookDetailCallback(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        showDetail(task, (CookDetailBean) result);
    }

    public void showDetail(AsyncTask<?, ?, ?> task,
                           CookDetailBean result) {
        if (!this.activity.isFinishing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.isLoaded = true;

        // cookDetail is reset to an empty bean before the null check, so a null result drops the
        // earlier detail and skips the activity's showDetail call.
        this.activity.cookDetail = new CookDetailBean();

        if (result != null) {
            this.activity.cookDetail = result;

            this.activity.showDetail();
        }

    }

    @Override
    public void onFailed(AsyncTask task, Throwable error,
                         String content) {
        if (!this.activity.isFinishing()) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.isLoaded = false;

        AFUtils.showToast(this.activity.context, content);
    }
}
