/*
 * Add-to-cart button on the cookbook detail screen, for one product bean given at construction. If
 * the saved timeout flag is set it only shows the timeout dialog. Otherwise it reschedules the
 * alarm, inserts a cart row for the bean's id, sets the saved refresh-cart flag and shows a toast
 * with the outcome.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;

import com.jalmetor.asianfishingport.bean.CookBookProductBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class CookBookDetailAddToCartClickListener implements View.OnClickListener {
    final CookBookDetailActivity activity;
    /**
     * The product whose id becomes the cart row's product id; it stays the same for the life of
     * the listener.
     */
    private final CookBookProductBean bean;

    CookBookDetailAddToCartClickListener(CookBookDetailActivity activity, CookBookProductBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With the timeout flag set, nothing is added to the cart.
        if (AFUtils.getIsTimeOut(activity.context)) {
            activity.showTimeOutDialog(activity.context);
        } else {
            // 添加到购物车
            Alarmreceiver.scheduleAlarm(activity.context);
            // A new cart row: not selected, quantity "1", unit id "3".
            TrolleyTable trolleyTable = new TrolleyTable();
            trolleyTable.setIsSelected("0");
            // The quantity is always "1" per click, unlike the collection screen, which uses the
            // number the user typed.
            trolleyTable.setNum("1");
            trolleyTable.setProductId(bean.getId());
            trolleyTable.setUnitId("3");
            try {
                // The refresh flag is saved only if the insert does not throw. On an exception the
                // failure toast is shown and the flag is left unchanged.
                AFDataBaseUtils.AddTrolleyTable(trolleyTable);
                // 向主Activity传回刷新购物车的标志位
                AFUtils.saveIsRefreshTrolley(activity.context, true);
                AFUtils.showToast(activity.context, "加入购物车成功");
            } catch (Exception e) {
                AFUtils.showToast(activity.context, "加入购物车失败");
                e.printStackTrace();
            }
        }
    }
}
