/*
 * Handles a tap on a product on the cook book detail screen. It either shows the timeout dialog or
 * opens that product's detail page. The product bean is captured when the listener is built, so
 * each item needs its own listener. All screen work goes through the activity's context.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.bean.CookBookProductBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

class CookBookProductClickListener implements View.OnClickListener {
    final CookBookDetailActivity activity;
    /**
     * Its id is the one sent with the intent. The field is final, so pointing a row at a different
     * product needs a new listener.
     */
    private final CookBookProductBean bean;

    CookBookProductClickListener(CookBookDetailActivity activity,
                                CookBookProductBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // With the timeout flag set, only the timeout dialog appears. Otherwise the alarm is
        // re-armed before opening the product detail page.
        if (AFUtils.getIsTimeOut(activity.context)) {
            activity.showTimeOutDialog(activity.context);
        } else {
            // 跳转到商品详情页
            Alarmreceiver.scheduleAlarm(activity.context);
            Intent intent = new Intent();
            intent.setClass(activity.context, ProductDetailActivity.class);
            // The product id goes under the "pid" key, the same key FastOrderItemClickListener
            // uses.
            intent.putExtra("pid", bean.getId());
            activity.startActivity(intent);
        }
    }
}
