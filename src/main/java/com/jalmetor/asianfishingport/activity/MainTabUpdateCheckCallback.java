/*
 * Handles the update check on the main tab screen. On success it reads the installed version from
 * the package manager and compares it with the server version. If the server's version is newer,
 * it builds a confirm dialog and wires its two buttons to MainTabUpdateConfirmListener and
 * MainTabUpdateCancelListener. Those listeners reach the activity and its dialogFactory through
 * this callback.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.UpdateBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * Shows an update prompt when the server version is newer. Failures do nothing and show no dialog.
 */
class MainTabUpdateCheckCallback implements TaskCallback {
    final AFMainTabActivity activity;

    MainTabUpdateCheckCallback(AFMainTabActivity activity) {
        this.activity = activity;
    }

    public void handleUpdateCheck(AsyncTask<?, ?, ?> task, UpdateBean bean) {
        // A null bean or an empty version leaves nothing to compare, so no prompt is shown.
        if (bean != null && !AFUtils.isEmpty(bean.getVersion())) {
            // The package manager, package info and dialog factory are created lazily and cached
            // on the activity for later checks.
            if (activity.packageManager == null) {
                activity.packageManager = activity.getPackageManager();
            }
            if (activity.packageInfo == null) {
                try {
                    activity.packageInfo = activity.packageManager.getPackageInfo(activity.getPackageName(),
                            0);
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package cannot be found, the check ends without a prompt.
                    e.printStackTrace();
                    return;
                }
            }
            // versionName is read again on every check, even when packageInfo was cached by an
            // earlier one.
            activity. versionName = activity.packageInfo.versionName;
            if (activity.dialogFactory == null) {
                activity.dialogFactory = new AFDialogFactory(activity.context);
            }
            if (activity.versionName != null) {
                // Versions are compared part by part, numbers by value. For example, "1.9" against
                // "1.10" gives a negative result and shows the prompt.
                if (AFUtils.compareVersion(activity.versionName, bean.getVersion()) < 0) {
                    activity.dialogFactory.createMakeSureDialog("版本更新", "您有新版本可以更新，最新版本号为" + bean.getVersion(),
                            "更新", "取消");
                    // The listeners are attached after createMakeSureDialog, so tv_ok and tv_no
                    // must be set by that call. The bean is captured so the confirm button
                    // downloads the URL from this result.
                    activity.dialogFactory.tv_ok.setOnClickListener(new MainTabUpdateConfirmListener(this, bean));
                    activity.dialogFactory.tv_no.setOnClickListener(new MainTabUpdateCancelListener(this));
                }
            }
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleUpdateCheck(task,(UpdateBean)result);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
