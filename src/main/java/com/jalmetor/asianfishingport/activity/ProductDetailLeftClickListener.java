/*
 * Handles the header's left button on the product detail screen: it re-arms the alarm, hides the
 * keyboard and closes the screen. When the activity's type is "1", it first opens
 * AFMainTabActivity with that type as an extra; an empty or different type just finishes.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.widget.Button;

import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar.LeftButtonClickListener;

class ProductDetailLeftClickListener implements LeftButtonClickListener {

	final ProductDetailActivity activity;
	
	ProductDetailLeftClickListener(ProductDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLeftButtonClicked(Button leftbtn) {
		Alarmreceiver.scheduleAlarm(activity.context);
		AFUtils.hideInput(activity.context);
		if(!AFUtils.isEmpty(activity.type)){
			if(activity.type.equals("1")){
				Intent intent = new Intent();
        		intent.setClass(activity.context, AFMainTabActivity.class);
        		intent.putExtra("type", activity.type);
        		activity.startActivity(intent);
			}
		}
		activity.finish();
	}

}
