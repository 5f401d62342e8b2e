/*
 * Keeps the activity's selected city in step with the city wheel, then asks the activity to load
 * that city's counties.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelChangedListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

/**
 * Loads counties for the newly selected city, unless cityScrolling is true.
 */
class CityWheelChangeListener implements WheelChangedListener{
    final AFRegisterSuccessActivity activity;

    CityWheelChangeListener(AFRegisterSuccessActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes activity.cities, so the wheel's adapter must be built from that same
        // list, as CityListCallback does; name and id both come from the entry at that index.
        if (!activity.cityScrolling) {
            activity.cityName = activity.cities.get(newValue).getCity_name();
            activity.cityId = activity.cities.get(newValue).getCity_id();
            activity.loadCountyList(activity.cityId);

        }

    }
}
