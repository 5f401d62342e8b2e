package com.jalmetor.asianfishingport.wheel;

/**
 * Told by a WheelView each time its current item changes.
 */
public interface WheelChangedListener {

	/**
	 * @param wheel the wheel whose current item changed
	 * @param oldValue the item before the change
	 * @param newValue the item now current
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
