/*
 * Animation listener for the add-to-cart flight on the collection screen. At the start it shows
 * the moving view and sets activity.autoLoad to false. At the end it hides the view, reschedules
 * the alarm and builds a cart row from collectionList at the stored position. After a successful
 * insert it updates the cart badge and sets the refresh-cart flag.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.view.animation.Animation;

import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * Shows the add-to-cart animation on a view and writes the cart row when the animation ends.
 */
class CollectionAddTrolleyAnimationListener implements Animation.AnimationListener {

	final MyCollectionActivity activity;
	
	/**
	 * The flying view: shown at the start of the animation and set to GONE at the end.
	 */
	private final View view;
	
	/**
	 * Index into activity.collectionList of the product to add.
	 */
	private final int position;
	
	CollectionAddTrolleyAnimationListener(MyCollectionActivity ac, View v, int i){
		
		activity = ac;
		
		view = v;
		
		position = i;
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		
		view.setVisibility(View.GONE);
		
		//重置定时任务
		Alarmreceiver.scheduleAlarm(activity.context);
		
		// With a null collectionList nothing is written, and autoLoad stays false from
		// onAnimationStart.
		if(activity.collectionList != null){
			
			//加入数据表
			TrolleyTable temp = new TrolleyTable();
			// New cart rows start unselected.
			temp.setIsSelected("0");
			// The parse round trip normalises the count, e.g. "05" becomes "5"; a non-numeric
			// value throws before the try below.
			temp.setNum(String.valueOf(Integer.parseInt(activity.collectionList.get(position).getNumber())));
			temp.setProductId(activity.collectionList.get(position).getId());
			temp.setUnitId(activity.collectionList.get(position).getPerunit());
			
			try {
				
				// The insert comes first, so the count, badge and flags below are set only if it
				// does not throw.
				AFDataBaseUtils.AddTrolleyTable(temp);
				
				//获取数量
				activity.trolleyNum = AFDataBaseUtils.getTrolleyTableNum();
				
				//如果购物车图标没有显示，需要显示出来
				if(activity.trolleyNum > 0 && activity.trolleyCountText.getVisibility() == View.GONE)
					activity.trolleyCountText.setVisibility(View.VISIBLE);
				
				//修改购物车数量显示
				activity.trolleyCountText.setText(activity.trolleyNum + "");
				
				//变更标志位
				activity.autoLoad = true;
				
				//设置刷新标志位
				AFUtils.saveIsRefreshTrolley(activity.context, true);
				
			} catch (Exception e) {
				
				e.printStackTrace();
				
				//告知失败，并允许再次加入
				AFUtils.showToast(activity.context, "加入购物车失败");
				// The catch also sets autoLoad to true, so autoLoad ends true whether or not the
				// insert throws.
				activity.autoLoad = true;
				
			}
			
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
		view.setVisibility(View.VISIBLE);
		
		// autoLoad is off while animating and is turned back on only after a successful insert; a
		// failed insert leaves it false.
		activity.autoLoad = false;
		
	}

	
	
}
