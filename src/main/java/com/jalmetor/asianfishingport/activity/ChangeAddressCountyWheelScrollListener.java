/*
 * Tracks drags of the county wheel. The flag set when a drag starts silences the change listener.
 * When the drag ends, the county under the wheel is saved and the label is rebuilt. Unlike the
 * city wheel, it does not step off blank padding entries, so stopping on one saves that entry's id
 * and name.
 */
package com.jalmetor.asianfishingport.activity;

import com.jalmetor.asianfishingport.wheel.WheelScrollListener;
import com.jalmetor.asianfishingport.wheel.WheelView;

class ChangeAddressCountyWheelScrollListener implements WheelScrollListener {
	final ChangeAddressActivity activity;
	ChangeAddressCountyWheelScrollListener(ChangeAddressActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		// Suppresses ChangeAddressCountyWheelChangeListener until scrolling stops.
		activity.countyScrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Cleared first, so later changes that do not come from a drag reach
		// ChangeAddressCountyWheelChangeListener again.
		activity.countyScrolling = false;
		activity.countyName = activity.counties.get(activity.countyWheel.getCurrentItem()).getCounty_name();
		activity.countyId = activity.counties.get(activity.countyWheel.getCurrentItem()).getCounty_id();
		// Same label format as the changed listener, e.g. "A-B-C". It is set from the entry the
		// wheel stopped on.
		activity.addressText.setText(new StringBuilder().append(activity.provinceName + "-").append(activity.cityName + "-")
			.append(activity.countyName).toString());
	}

}
