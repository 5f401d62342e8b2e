/*
 * Loads the province wheel on the registration-success screen. willStart shows the progress dialog
 * and each outcome dismisses it. A non-null result shows the wheel layout, replaces the provinces
 * list in place, installs a new ProvinceWheelAdapter and selects the middle item; failure shows
 * the message.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.AsyncTask;
import android.view.View;

import com.jalmetor.asianfishingport.bean.ProvinceBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.TaskCallback;

import java.util.ArrayList;
import java.util.List;

class ProvinceListCallback implements TaskCallback {
    final AFRegisterSuccessActivity activity;

    ProvinceListCallback(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }

    public void handleProvinces(AsyncTask<?, ?, ?> task, List<ProvinceBean> provinceResults) {
        // The dialog is dismissed even for a null result, which leaves the wheel layout and the
        // list unchanged.
        activity.progDialog.dismiss();
        if (provinceResults != null) {
            activity.wheelLayout.setVisibility(View.VISIBLE);
            if (activity.provinces == null) {
                activity.provinces = new ArrayList<ProvinceBean>();
            }
            // Clearing and refilling keeps the same list object that the wheel listeners index
            // into. Unlike cities and counties, no blank entries are added.
            activity.provinces.clear();
            activity.provinces.addAll(provinceResults);
            activity.provinceAdapter = new ProvinceWheelAdapter(activity, activity.context, activity.provinces);
            activity.provinceWheel.setViewAdapter(activity.provinceAdapter);
            // Integer division picks the middle: seven provinces select index 3.
            activity.provinceWheel.setCurrentItem(activity.provinces.size() / 2);
        }
    }

    @Override
    public void onFailed(AsyncTask task, Throwable error, String msg) {
        activity.progDialog.dismiss();
        AFUtils.showToast(activity.context,msg);
    }

    @Override
    public void onSuccess(AsyncTask task, Object result) {
        handleProvinces(task,(List<ProvinceBean>)result);
    }

    @Override
    public void willStart(AsyncTask task) {
        activity.progDialog.show();
    }
}
