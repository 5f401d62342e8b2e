/*
 * Listens to the add-to-cart animation of ProductListSearchActivity. Start makes the flying view
 * visible and clears autoLoad. End hides the view, schedules the alarm and writes one TrolleyTable
 * row for the product at position, then refreshes trolleyCount, the badge text and the
 * refresh_trolley flag. autoLoad is set back to true after both a successful and a failed save, so
 * adding is enabled again either way.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.view.animation.Animation;

import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Drives the cart badge animation and saves the row to the cart table when it ends.
 */
class SearchAddTrolleyAnimationListener implements Animation.AnimationListener {

	final ProductListSearchActivity activity;
	private final View view;
	private final int position;

	SearchAddTrolleyAnimationListener(ProductListSearchActivity activity, View view, int position) {
		super();
		this.activity = activity;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 移除控件
        this.view.setVisibility(View.GONE);
        //产生定时器
        Alarmreceiver.scheduleAlarm(activity.context);
		//存入数据库
		if(activity.products!=null){
			TrolleyTable table = new TrolleyTable();
			table.setIsSelected("0");
			// Parsing and rebuilding stores the quantity in plain form: "007" is saved as "7".
			table.setNum(""+Integer.parseInt(activity.products.get(position).getNumber()));
			table.setProductId(activity.products.get(position).getId());
			// The stored unit is the perunit id last set by the unit dialog for this product.
			table.setUnitId(activity.products.get(position).getPerunit());
			try{
				AFDataBaseUtils.AddTrolleyTable(table);
				// The count is read back from the table after the insert, so the badge shows the
				// stored total.
				activity.trolleyCount = AFDataBaseUtils.getTrolleyTableNum();
				// The badge is shown once the count is above zero.
				if(activity.trolleyCount>0&&activity.tvTrolleyCount.getVisibility()==View.GONE){
					activity.tvTrolleyCount.setVisibility(View.VISIBLE);
				}
				activity.tvTrolleyCount.setText(""+activity.trolleyCount);
				activity.autoLoad = true;
				// Raises the shared refresh_trolley flag, which AFUtils.getIsRefreshTrolley reads.
				AFUtils.saveIsRefreshTrolley(activity.context, true);
			}catch(Exception e){
				// Any exception from the insert or from the count read ends up here; the badge is
				// left unchanged and the user sees a toast.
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
		this.view.setVisibility(View.VISIBLE);
		// Stays false from the start of the animation until the save has ended, which blocks
		// another add in that time.
		activity.autoLoad = false;
	}

}
