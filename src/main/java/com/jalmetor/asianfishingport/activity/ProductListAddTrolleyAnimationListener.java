/*
 * Drives the add-to-trolley badge animation for one product-list row. onAnimationStart shows the
 * badge and clears the activity's autoLoad flag, which the click listener checks to refuse
 * overlapping adds. onAnimationEnd hides the badge, builds a TrolleyTable row from the product at
 * position, stores it and refreshes the trolley count label. autoLoad is set back to true on both
 * the success and the failure path of the store.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.view.animation.Animation;

import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Shows the add-to-trolley animation for one product row and writes that product to the trolley
 * table when the animation ends.
 */
class ProductListAddTrolleyAnimationListener implements Animation.AnimationListener {
	final ProductListActivity activity;
	private final View animView;
	private final int position;

	ProductListAddTrolleyAnimationListener(ProductListActivity activity, View animView, int position) {
        this.activity = activity;
        this.animView = animView;
        this.position = position;
    }

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hidden first, so the badge disappears even if the steps below throw.
		animView.setVisibility(View.GONE);
		
		Alarmreceiver.scheduleAlarm(activity.context);

		if (activity.products != null) {
			TrolleyTable info = new TrolleyTable();
			// New trolley rows start unselected.
			info.setIsSelected("0");
			// The number is parsed and reformatted, so "007" becomes "7". A non-numeric value
			// throws NumberFormatException outside the try block.
			info.setNum(String.valueOf(Integer.parseInt(activity.products.get(position).getNumber())));
			// Product id and unit id come from the same list entry, so the row must not change
			// between the click and the animation's end.
			info.setProductId(activity.products.get(position).getId());
			info.setUnitId(activity.products.get(position).getPerunit());
			try {
				AFDataBaseUtils.AddTrolleyTable(info);
				// The count is re-read from the table after the insert, not incremented.
				activity.trolleyCount = AFDataBaseUtils.getTrolleyTableNum();
				// The count label is only made visible here, once the count is positive. It is
				// never hidden here.
				if (activity.trolleyCount > 0 && activity.tvTrolleyCount.getVisibility() == View.GONE) {
					activity.tvTrolleyCount.setVisibility(View.VISIBLE);
				}
				activity.tvTrolleyCount.setText(String.valueOf(activity.trolleyCount));
				// autoLoad is false during the animation and comes back after the add. If the add
				// throws, the user is told and can add again.
				activity.autoLoad = true;
				// The trolley refresh flag is stored only after a successful add.
				AFUtils.saveIsRefreshTrolley(activity.context, true);
			} catch (Exception e) {
	            e.printStackTrace();
	            AFUtils.showToast(activity.context, "加入购物车失败");
	            activity.autoLoad = true;
	        }
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		animView.setVisibility(View.VISIBLE);
		activity.autoLoad = false;
	}
}
