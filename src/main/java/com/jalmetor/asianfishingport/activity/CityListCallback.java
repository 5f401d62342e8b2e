package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;

import com.jalmetor.asianfishingport.bean.CityBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class CityListCallback implements TaskCallback {
    final AFRegisterSuccessActivity activity;

    CityListCallback(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is shown while loading. A null result leaves the city wheel unchanged.
     */
    public void handleCities(AsyncTask<?, ?, ?> task, List<CityBean> cityResults) {
        if (cityResults != null) {
            if(activity.cities==null){
                activity.cities = new ArrayList<CityBean>();
            }
            // previousSize temporarily holds the previous list size for the comparison below.
            activity.previousSize = activity.cities.size();
            activity.cities.clear();
            activity.cities.addAll(cityResults);

            // Padding is added only when the new size is within one of the old size. For example,
            // old 5 and new 4 gives 6 entries, while old 10 and new 4 stays at 4.
            if (activity.previousSize - activity.cities.size() > 1 || activity.previousSize - activity.cities.size() < -1) {
            } else {
                // firstBlankCity is put at the front and lastBlankCity at the end, and both become
                // selectable entries.
                activity.cities.add(0, activity.firstBlankCity);
                activity.cities.add(activity.cities.size(), activity.lastBlankCity);
            }
            activity.cityAdapter = new CityWheelAdapter(activity, activity.context, activity.cities);
            activity.cityWheel.setViewAdapter(activity.cityAdapter);
            activity.cityWheel.setCurrentItem(activity.cities.size() / 2);
            // With one entry, the wheel shows a single row; a longer list shows seven again.
            if(activity.cities.size()==1){
                activity.cityWheel.setVisibleItems(1);
            }else{
                activity.cityWheel.setVisibleItems(7);
            }
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        AFUtils.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleCities(task, (List<CityBean>) result);
    }

    @Override
    public void willStart(AsyncTask task) {
    }
}
