/*
 * Handles a tap on the add-to-cart button of one search result row. It reads the row's quantity
 * and unit from SearchResultAdapter.products, which SearchNumberWatcher and the unit dialog keep
 * current, and shows a toast for the first check that fails. When every check passes, it hands the
 * button's window location and a new ImageView to the activity's animateAddToCart. Every tap,
 * valid or not, first schedules the Alarmreceiver alarm.
 */
package com.jalmetor.asianfishingport.activity;

import android.view.View;
import android.widget.ImageView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 加入购物车按钮的点击事件
 */
class SearchAddToCartClickListener implements View.OnClickListener {
    /**
     * All reads go through owner.products.get(position) at click time, so they see the latest
     * typed quantity and chosen unit.
     */
    SearchAddToCartClickListener(final SearchResultAdapter self, final int pos) {
        owner = self;
        position = pos;
    }

    /**
     * The checks run in order: empty quantity, then capping, then zero or negative, then missing
     * unit. Only a product passing all four is animated into the cart.
     */
    public void onClick(final View v) {
        Alarmreceiver.scheduleAlarm(owner.activity.context);
        if (AFUtils.isEmpty(owner.products.get(position).getNumber())) {// 数量不能为空
            AFUtils.showToast(owner.context, "请输入购买数量");
        } else {
            // A quantity that maxNumber5 rejects is replaced by 99999 before it is parsed.
            if (!AFUtils.maxNumber5(owner.products.get(position).getNumber())) {
                // maxNumber5 fails only on text longer than five characters, so "123456" becomes
                // "99999", the largest five-digit quantity.
                owner.products.get(position).setNumber("99999");
            }
            // Integer.parseInt throws on text that is not a whole number, and nothing here catches
            // it.
            if (Integer.parseInt(owner.products.get(position).getNumber()) < 1) {
                // 数量大于0
                AFUtils.showToast(owner.context, "购买数量必须大于0");
            } else {
                if (AFUtils.isEmpty(owner.products.get(position)
                        .getPerunit())) { // 单位不能为空
                    AFUtils.showToast(owner.context, "该商品没有单位，请重新进入该页面或者与商家联系");
                } else {
                    // Hides the keyboard before animating; this has an effect only when
                    // owner.context is an Activity.
                    AFUtils.hideInput(owner.context);
                    // When autoLoad is false the add is refused with a too-fast message instead of
                    // animating.
                    if(owner.activity.autoLoad) {
                        // 设置定位
                        v.getLocationInWindow(owner.activity.tmpLocation);
                        // 设置图片
                        owner.activity.imgSpare = new ImageView(owner.context);
                        // Each tap stores a fresh ImageView in imgSpare, replacing the previous
                        // one.
                        owner.activity.imgSpare
                                .setImageResource(R.drawable.sign);
                        // tmpLocation now holds the tapped button's window x and y, which serve as
                        // the animation's start point.
                        owner.activity.animateAddToCart(owner.activity.imgSpare,
                                                      owner.activity.tmpLocation, position);
                    } else{
                        AFUtils.showToast(owner.context,"您多次添加过快");
                    }
                }
            }
        }
    }

    /** field owner */
    final SearchResultAdapter owner;
    /** field position */
    private final int position;
} // end class SearchAddToCartClickListener
