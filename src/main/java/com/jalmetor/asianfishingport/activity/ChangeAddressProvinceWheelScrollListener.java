/*
 * Tracks drags of the province wheel. Its flag silences ChangeAddressProvinceWheelChangeListener
 * during the drag, and when the drag ends it loads cities once for the province under the wheel.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressProvinceWheelScrollListener implements WheelScrollListener {
	final ChangeAddressActivity activity;
	ChangeAddressProvinceWheelScrollListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// While this flag is set, ChangeAddressProvinceWheelChangeListener does nothing, so areas are
		// not reloaded on every step of a scroll.
		activity.provinceScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Cleared first, so later changes that do not come from a drag reach the change listener
		// again.
		activity.provinceScrolling = false;
		// No blank-entry check is made here, unlike the city wheel, because the province list
		// carries no padding.
		activity.provinceName = activity.provinces.get(activity.provinceWheel.getCurrentItem()).getProvince_name();
		activity.provinceId = activity.provinces.get(activity.provinceWheel.getCurrentItem()).getProvince_id();
		// Loads areas once, for the province the wheel stopped on.
		activity.loadCityList(activity.provinceId);
	}

}
