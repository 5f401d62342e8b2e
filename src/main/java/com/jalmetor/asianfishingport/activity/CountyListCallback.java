/*
 * Fills the county wheel of the registration-success screen from a county-list task. Success
 * replaces the activity's counties list in place, may wrap it in the blank first and last entries,
 * builds a new CountyWheelAdapter and selects the middle item. Failure only shows the message.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CountyBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class CountyListCallback implements TaskCallback {
    final AFRegisterSuccessActivity activity;

    CountyListCallback(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * A null result leaves the list and the wheel as they were.
     */
    public void handleCounties(AsyncTask<?, ?, ?> task, List<CountyBean> countyResults) {
        if (countyResults != null) {
            if (activity.counties == null) {
                activity.counties = new ArrayList<CountyBean>();
            }
            // previousSize temporarily holds the previous county count for the size comparison.
            activity.previousSize = activity.counties.size();
            activity.counties.clear();
            activity.counties.addAll(countyResults);
            // Blank entries are added only when the count changed by at most one. With 6 before
            // and 5 now the difference is 1, so they are added; with 0 before and 5 now it is -5,
            // so they are not.
            if (activity.previousSize - activity.counties.size() > 1 || activity.previousSize - activity.counties.size() < -1) {
            } else {
                activity.counties.add(0, activity.firstBlankCounty);
                activity.counties.add(activity.counties.size(), activity.lastBlankCounty);
            }
            activity.countyAdapter = new CountyWheelAdapter(activity, activity.context, activity.counties);
            activity.countyWheel.setViewAdapter(activity.countyAdapter);
            // Integer division picks the middle: 7 entries select index 3.
            activity.countyWheel.setCurrentItem(activity.counties.size() / 2);
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        AFUtils.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleCounties(task, (List<CountyBean>) result);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
