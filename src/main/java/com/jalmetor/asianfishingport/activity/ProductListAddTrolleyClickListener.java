/*
 * Handles the add-to-trolley button of one product row. It checks the quantity that
 * ProductNumberWatcher copied onto the product and checks the unit id. Then, if no add animation
 * is running, it starts one from the button's window position. The database write happens later,
 * when that animation ends, in ProductListAddTrolleyAnimationListener.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * @说明：添加到购物车事件
 *
 */
class ProductListAddTrolleyClickListener implements View.OnClickListener {

	final ProductListAdapter adapter;
	private final int position;

	ProductListAddTrolleyClickListener(ProductListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//产生定时器
        Alarmreceiver.scheduleAlarm(adapter.activity.context);
		//添加到购物车数据库时需要商品的ID，数量，单位ID
		//判断购买数量
		if(AFUtils.isEmpty(adapter.products.get(position).getNumber())){
			AFUtils.showToast(adapter.context, "请输入购买数量");
			return;
		}else if(!AFUtils.maxNumber5(adapter.products.get(position).getNumber())){
			// A quantity that fails maxNumber5 is capped at 99999 and the add goes on. The
			// below-one check is not applied to it.
			adapter.products.get(position).setNumber("99999");
		}else if(Integer.parseInt(adapter.products.get(position).getNumber())<1){
			// Reached only for quantities that pass maxNumber5. Zero or a negative number stops
			// the add.
			AFUtils.showToast(adapter.context, "购买数量必须大于0");
			return;
		}
		// The cart entry needs a unit id, so the add stops here without one.
		if(AFUtils.isEmpty(adapter.products.get(position).getPerunit())){
			AFUtils.showToast(adapter.context, "该商品没有单位，请重新进入该页面或者与商家联系");
			return;
		}
		//隐藏输入键盘
		AFUtils.hideInput(adapter.context);
		// When autoLoad is false the add is refused with a toast and no animation starts.
		if(adapter.activity.autoLoad){
			//添加动画
            v.getLocationInWindow(adapter.activity.tmpLocation);
            // tmpLocation now holds the button's window x and y, which serve as the animation's
            // start point. A fresh badge view is created for every add.
            adapter.activity.imgBadge = new ImageView(adapter.context);
            adapter.activity.imgBadge.setImageResource(R.drawable.sign);
	        adapter.activity.animateAddToCart(adapter.activity.imgBadge, adapter.activity.tmpLocation,position);
		}else{
			AFUtils.showToast(adapter.context, "您多次添加过快");
		}
	}
	
}
