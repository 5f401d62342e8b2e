/*
 * Refresh handler for FastOrderActivity's head bar: each right button click calls the activity's
 * loadProducts, and this class changes no other state.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;

import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 刷新按钮监听类
 *
 *
 */
class FastOrderRightButtonListener implements
        AFHeadBar.RightButtonClickListener {
    final FastOrderActivity activity;

    FastOrderRightButtonListener(FastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightButtonClicked(Button b) {

        activity.loadProducts();
    }
}
