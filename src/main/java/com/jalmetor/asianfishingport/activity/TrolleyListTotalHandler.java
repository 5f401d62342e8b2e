/*
 * Recomputes the cart footer of TrolleyListActivity when it receives message 1001. It sums zprice
 * and pcount over rows whose selected flag is "1", sets the all-select button icon, and writes the
 * price, split into integer and fraction views, plus the item count text. It reads and writes the
 * activity's total, totalCount and allSelected fields directly. Other message codes go straight to
 * Handler.handleMessage.
 */
package com.jalmetor.asianfishingport.activity;

import android.os.Handler;
import android.os.Message;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.math.BigDecimal;

/**
 * 计算总价总件数
 */
class TrolleyListTotalHandler extends Handler {
    /**
     * Uses the no-argument Handler constructor, so it must be created on a thread that has a
     * Looper, and its messages run on that thread.
     */
    TrolleyListTotalHandler(final TrolleyListActivity self) {
        activity = self;
    }

    /**
     * Only message 1001 is handled. It recounts the total price and item count over every selected
     * cart row.
     */
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1001:
                // total is null on a fresh activity; it is set to 0.00 here before the reset
                // below.
                if (activity.total == null) {
                    activity.total = new BigDecimal("0.00");
                }
                // Multiplying by zero resets the running total, so repeated 1001 messages do not
                // add up across recounts.
                activity.total = activity.total.multiply(new BigDecimal("0.00"));
                activity.totalCount = 0;
                activity.allSelected = true;
                for (int i = 0; i < activity.trolleyList.size(); i++) {
                    // Only rows whose selected flag is exactly "1" are summed. Any other row
                    // clears allSelected.
                    if (activity.trolleyList.get(i).getSelected().equals("1")) {
                        // zprice is parsed as a BigDecimal, so it must be plain decimal text. For
                        // example, selected rows of "12.50" and "3.25" give 15.75.
                        activity.total = activity.total
                                .add(new BigDecimal(activity.trolleyList
                                        .get(i).getZprice()));
                        // Pcount must be whole-number text, or parseInt throws. An empty cart
                        // leaves allSelected true.
                        activity.totalCount += Integer
                                .parseInt(activity.trolleyList.get(i)
                                        .getPcount());
                    } else {
                        activity.allSelected = false;
                    }
                }
                if (activity.allSelected) {
                    activity.allSelectButton
                            .setBackgroundResource(R.drawable.icon_selected);
                } else {
                    activity.allSelectButton
                            .setBackgroundResource(R.drawable.icon_trolley_noselected);
                }
                // The total is split at the point. For example, "12.5" gives "12" and ".50", and
                // "12" gives "12" and ".00".
                final String[] money = AFUtils.saveStr2Double(
                        activity.total.toString()).split("\\.");
                // money[0] is everything before the point, including any minus sign.
                activity.moneyIntegerText.setText(money[0]);
                if (money.length > 1) {
                    // saveStr2Double has already rounded half up to two places, so a total of
                    // 15.755 becomes "15.76" and then "15" and "76".
                    if (money[1].length() == 1) {
                        activity.moneyFloatText.setText("." + money[1] + "0");
                    } else {
                        activity.moneyFloatText.setText("." + money[1]);
                    }
                } else {
                    activity.moneyFloatText.setText(".00");
                }
                activity.numText.setText(activity.totalCount + "件商品");
                break;
        }
        // Runs for every message, including 1001 after it is handled; the base Handler method has
        // an empty body.
        super.handleMessage(msg);
    }

    /**
     * field activity
     */
    private final TrolleyListActivity activity;
}
