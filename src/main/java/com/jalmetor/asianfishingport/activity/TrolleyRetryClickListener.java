/*
 * Handles the continue button of the cart screen's dialog. It clears the stored timeout flag,
 * closes the dialog, and reloads the cart only if the last load did not finish.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;

import com.jalmetor.asianfishingport.common.AFUtils;

/**
 * 点击继续的事件
 */
class TrolleyRetryClickListener implements View.OnClickListener {
    /**
     * @param self
     * @param c
     */
    TrolleyRetryClickListener(final TrolleyListActivity self, final Context c) {
        activity = self;
        context = c;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(final View v) {
        // Clearing the flag first lets later taps pass the AFUtils.getIsTimeOut check.
        AFUtils.saveIsTimeOut(context, false);
        activity.dialogFactory.closeDialog();
        if (!activity.listLoaded) { // 重新加载购物车列表
            activity.loadCartList(false);
        }
    }

    /**
     * field activity
     */
    final TrolleyListActivity activity;
    /**
     * field context
     */
    private final Context context;
} // end class TrolleyRetryClickListener
