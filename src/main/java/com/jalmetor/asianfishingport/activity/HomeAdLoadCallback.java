/*
 * Turns the result of the home ad request into a running banner, with all state kept on the shared
 * AFHostTab1Activity. On success it stores the ad list, lets the activity build the banner, loads
 * each ad image into its banner view, starts a repeating auto-scroll task and sets homeDataLoaded.
 * On failure it shows the message and clears that flag.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.bean.HomeAdBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 头部广告加载回调：展示banner、启动轮播定时任务
 */
class HomeAdLoadCallback implements TaskCallback {
    final AFHostTab1Activity activity;
    HomeAdLoadCallback(AFHostTab1Activity activity) { this.activity = activity; }

    @Override
    public void willStart(AsyncTask task) {
    }

    @Override
    public void onFailed(AsyncTask task, Throwable strErr, String msg) {
        AFUtils.showToast(activity.context, msg);
        // Cleared on failure so that homeDataLoaded reports no usable ad data.
        activity.homeDataLoaded = false;
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        showAds(task, (List<HomeAdBean>) result);
    }

    public void showAds(AsyncTask<?, ?, ?> task, List<HomeAdBean> data) {
        // A null result leaves the banner, the scheduler and the flag untouched.
        if (data == null) return;
        activity.adBeans = data;
        // setupBanner runs before the loop, which walks bannerImages by index and reads adBeans at
        // the same index.
        activity.setupBanner();
        for (int i = 0; i < activity.bannerImages.size(); i++) {
            activity.currentAd = activity.adBeans.get(i);
            activity.bannerImages.get(i).setScaleType(ImageView.ScaleType.FIT_XY);
            activity.displayAdImage(activity.bannerImages.get(i), activity.currentAd.getImg_url());
        }
        // A new single-thread scheduler is made on each success. BannerAutoScrollTask first runs
        // after 1 second and then every 5 seconds.
        activity.scheduler = Executors.newSingleThreadScheduledExecutor();
        activity.scheduler.scheduleAtFixedRate(new BannerAutoScrollTask(activity), 1, 5, TimeUnit.SECONDS);
        activity.bannerAdapter.notifyDataSetChanged();
        activity.homeDataLoaded = true;
    }
}
