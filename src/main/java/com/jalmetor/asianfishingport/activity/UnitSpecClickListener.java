/*
 * Handles a tap on one unit spec view of the detail screen. It marks that view selected, copies
 * the matching unit's price and unit id into activity.product, and redraws the split price. It
 * then resets every other unit view to the normal look.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class UnitSpecClickListener implements View.OnClickListener {
	final ProductDetailActivity activity;
	private final TextView specView;

	UnitSpecClickListener(ProductDetailActivity activity, TextView specView) {
        this.activity = activity;
        this.specView = specView;
    }

	@Override
	public void onClick(View v) {
		Alarmreceiver.scheduleAlarm(activity.context);
		
		specView.setBackgroundResource(R.drawable.guige_stroke_selected);
		specView.setTextColor(activity.getResources().getColor(R.color.white));
		// The view's id is used as its index into product.getUnit() and unitViews, so ids must
		// match positions. getIsP picks normalprice when true and aprice otherwise, and unit_id is
		// copied either way.
		if (AFUtils.getIsP(activity.context)) {
			activity.product.setPrice(activity.product.getUnit().get(specView.getId()).getNormalprice());
			activity.product.setPerunit(activity.product.getUnit().get(specView.getId()).getUnit_id());
		} else {
			activity.product.setPrice(activity.product.getUnit().get(specView.getId()).getAprice());
			activity.product.setPerunit(activity.product.getUnit().get(specView.getId()).getUnit_id());
		}
		
		if (!AFUtils.isEmpty(activity.product.getPrice())) {
			// Same split as the detail load: "8.50" shows "8" and ".50", and "8" shows "8" and
			// ".00".
			String[] prices = activity.product.getPrice().split("\\.");
			activity.priceIntegerView.setText(prices[0]);
			if (prices.length > 1) {
				activity.priceFloatView.setText("." + prices[1]);
			} else {
				activity.priceFloatView.setText(".00");
			}
		} else {
			activity.priceIntegerView.setText("");
			activity.priceFloatView.setText("");
		}
		
		for (int i = 0; i < activity.unitViews.size(); i++) {
			if (i != specView.getId()) {
				activity.unitViews.get(i).setBackgroundResource(R.drawable.guige_stroke_normal);
				activity.unitViews.get(i).setTextColor(activity.getResources().getColor(R.color.black_light));
			}
		}
	}
}
