package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

/**
 * While the wheel is being dragged, provinceScrolling is true, so intermediate items do not each
 * trigger a city load.
 */
class ProvinceWheelChangeListener implements WheelChangedListener {
    final AFRegisterSuccessActivity activity;

    ProvinceWheelChangeListener(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!activity.provinceScrolling) {
            // newValue must be a valid index into provinces.
            activity.provinceName = activity.provinces.get(newValue).getProvince_name();
            activity.provinceId = activity.provinces.get(newValue).getProvince_id();
            activity.loadCityList(activity.provinceId);
        }
    }
}
