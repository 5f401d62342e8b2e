/*
 * Recomputes the cart totals on the host tab when message 1001 arrives. It walks trolleyList,
 * summing zprice and pcount over rows flagged "1", and leaves allSelected true only if every row
 * is flagged. It then updates the select-all icon, the integer and fraction parts of the price,
 * and the item count text.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.Handler;
import android.os.Message;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.math.BigDecimal;

class TrolleyTotalHandler extends Handler {
	final AFHostTab3Activity activity;

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1001:
			// 重新计算选中商品的总价和数量
			if (activity.totalPrice == null) {
				activity.totalPrice = new BigDecimal("0.00");
			}
			// Multiplying by zero resets the running total while keeping the BigDecimal created
			// above. For example, 15.50 × 0.00 gives 0.0000, with the scales adding to 4.
			activity.totalPrice = activity.totalPrice.multiply(new BigDecimal("0.00"));
			activity.itemCount = 0;
			// allSelected starts true and any unflagged row clears it, so an empty list counts as
			// all selected.
			activity.allSelected = true;
			for (int i = 0; i < activity.trolleyList.size(); i++) {
				if (activity.trolleyList.get(i).getSelected().equals("1")) {
					activity.totalPrice = activity.totalPrice.add(new BigDecimal(activity.trolleyList.get(i).getZprice()));
					activity.itemCount += Integer.parseInt(activity.trolleyList.get(i).getPcount());
				} else {
					activity.allSelected = false;
				}
			}

			if (activity.allSelected) {
				activity.allSelectButton.setBackgroundResource(R.drawable.icon_selected);
			} else {
				activity.allSelectButton.setBackgroundResource(R.drawable.icon_trolley_noselected);
			}
			// Uses the same split as the adapter: if saveStr2Double returns "27.5" the views show
			// "27" and ".50", and "27" gives "27" and ".00".
			String[] priceParts = AFUtils.saveStr2Double(activity.totalPrice.toString()).split("\\.");
			activity.moneyIntegerText.setText(priceParts[0]);
			if (priceParts.length > 1) {
				if (priceParts[1].length() == 1) {
					activity.moneyFloatText.setText("." + priceParts[1] + "0");
				} else {
					activity.moneyFloatText.setText("." + priceParts[1]);
				}
			} else {
				activity.moneyFloatText.setText(".00");
			}
			activity.itemCountText.setText(activity.itemCount + "件商品");
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

	TrolleyTotalHandler(AFHostTab3Activity hostActivity) {
		activity = hostActivity;
	}
}
