package com.jalmetor.asianfishingport.wheel;

/**
 * Told by a WheelView when a drag starts and when it ends.
 */
public interface WheelScrollListener {

	/** A drag of the wheel has started. */
	void onScrollingStarted(WheelView wheel);

	/** The drag has ended; the wheel rests on its current item. */
	void onScrollingFinished(WheelView wheel);
}
