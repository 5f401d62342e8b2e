/*
 * Opens the product detail screen for the cart row at the position fixed when the adapter built
 * this listener. It reuses one Intent kept on the activity.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Intent;
import android.view.View;

import com.jalmetor.asianfishingport.timer.Alarmreceiver;

/**
 * 购物车商品的点击事件
 */
class TrolleyItemClickListener implements View.OnClickListener {
    /**
     * @param self
     * @param pos
     */
    TrolleyItemClickListener(final TrolleyListAdapter self, final int pos) {
        owner = self;
        position = pos;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        Alarmreceiver.scheduleAlarm(owner.activity.context);
        // The Intent and its target class are set up once; later taps only overwrite the "pid"
        // extra before starting it again.
        if (owner.activity.productDetailIntent == null) {
            owner.activity.productDetailIntent = new Intent();
            owner.activity.productDetailIntent.setClass(
                    owner.activity.context, ProductDetailActivity.class);
        }
        // The product id comes from the adapter's items list, the same rows the adapter displays.
        owner.activity.productDetailIntent.putExtra("pid", owner
                .items.get(position).getProduct_id());
        owner.activity.startActivity(owner.activity.productDetailIntent);
    }

    /**
     * field owner
     */
    final TrolleyListAdapter owner;

    /**
     * field position
     */
    private final int position;
} // end class TrolleyItemClickListener
