/*
 * Brackets a drag of the province wheel with the activity's provinceScrolling flag. While the flag
 * is true, ProvinceWheelChangeListener skips its city loads. When the drag ends, the province at
 * the wheel's current item is stored and its city list is requested once.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ProvinceWheelScrollListener implements WheelScrollListener{
    final AFRegisterSuccessActivity activity;

    ProvinceWheelScrollListener( AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrollingStarted(WheelView wheel) {
        activity.provinceScrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        activity.provinceScrolling = false;
        // The index is read from the wheel after scrolling stops, so it must fall within
        // activity.provinces, the list the wheel's adapter was built from.
        activity.provinceName = activity.provinces.get(activity.provinceWheel.getCurrentItem()).getProvince_name();
        activity.provinceId = activity.provinces.get(activity.provinceWheel.getCurrentItem()).getProvince_id();
        activity.loadCityList(activity.provinceId);
    }
}
