/*
 * Per-row click handler in the collected-products list. It checks and may rewrite the quantity of
 * the product at the stored position in adapter.products, checks that a unit is present, and then
 * starts the icon's flight toward the cart through the activity's flyToTrolley. No cart row is
 * written here; every failed check ends with a toast and nothing else.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * Adds a row's product to the cart, with the checks in this order: quantity present, clamped, at
 * least 1, unit present.
 */
class CollectionAddToCartClickListener implements View.OnClickListener {
	
	/**
	 * Index into adapter.products, fixed when the listener is created and not looked up again on
	 * click.
	 */
	private final int position;
	final MyCollectionProductAdapter adapter;
	
	CollectionAddToCartClickListener(MyCollectionProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		
		// An empty quantity stops here, before any parsing.
		if (AFUtils.isEmpty(
				adapter.products.get(position).getNumber())) {
			
			AFUtils.showToast(adapter.context, "请输入购买数量");
			
		} else {
			
			//数量不合法时按最大值99999处理
			if (!AFUtils.maxNumber5(adapter.products.get(position)
					.getNumber())) {
				
				// The clamp writes back into the product object, so every later getNumber call
				// returns "99999".
				adapter.products.get(position).setNumber(
						"99999");
			}
			
			// This runs after the clamp, so a value maxNumber5 rejects is parsed here as 99999.
			if (Integer.parseInt(adapter.products
					.get(position).getNumber()) < 1) {
				
				AFUtils.showToast(adapter.context, "购买数量必须大于0");
				
			} else if (AFUtils.isEmpty(
					adapter.products.get(position)
							.getPerunit())) {
				
				AFUtils.showToast(adapter.context,
						"该商品没有单位，请重新进入该页面或者与商家联系");
				
			} else {
				
				// 关闭软键盘
				AFUtils.hideInput(adapter.context);
				
				// When autoLoad is false, the click is refused with a "too fast" toast instead of
				// the animation.
				if (adapter.activity.autoLoad) {
					
					// Fills startLocation with the button's window position, where the flying icon
					// starts.
					v.getLocationInWindow(adapter.activity.startLocation);
					
					// A new ImageView is made on each click and stored on the activity as icon,
					// replacing any earlier one.
					adapter.activity.icon = new ImageView(adapter.context);
					
					adapter.activity.icon
							.setImageResource(R.drawable.sign);
					
					adapter.activity.flyToTrolley(
							adapter.activity.icon,
							adapter.activity.startLocation, position);
				} else {
					
					AFUtils.showToast(adapter.context, "您多次添加过快");
				}
			}
		}
		
	}
	}
