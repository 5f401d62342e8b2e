/*
 * Handles the favorite toggle request for CookBookDetailActivity, showing the progress dialog at
 * start and dismissing it on completion unless the activity is finishing. On success the
 * activity's followFlag flips between "1" and "0", with a matching star image and toast. On
 * failure only the error text is shown as a toast, and the flag is unchanged.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

class FavoriteCallback implements TaskCallback {
    final CookBookDetailActivity activity;

    FavoriteCallback(CookBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        onFavoriteToggled(task, (Void) result);
    }

    public void onFavoriteToggled(AsyncTask<?, ?, ?> task,
                                  Void result) {

        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }

        // Any value other than "1", including null, counts as not favorited, so a success in that
        // state sets the flag to "1".
        if (activity.followFlag != null && activity.followFlag.equals("1")) {
            AFUtils.showToast(activity.context, "取消收藏成功");
            activity.followFlag = "0";
            activity.favorImage.setImageResource(R.drawable.star_nor);
        } else {
            AFUtils.showToast(activity.context, "收藏成功");
            activity.followFlag = "1";
            activity.favorImage.setImageResource(R.drawable.star_press);
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error,
                         String content) {

        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }

        AFUtils.showToast(activity.context, content);
    }
}
