package com.jalmetor.asianfishingport.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 购物车列表项的控件
 */
class TrolleyListHolder {
    /**
     * @param self
     */
    TrolleyListHolder(final TrolleyListAdapter self) {
        // Holds the widgets of one cart row, with a link back to the adapter that built it.
        owner = self;
    }

    /**
     * field owner
     */
    final TrolleyListAdapter owner;
    /**
     * field checkBox
     */
    public CheckBox checkBox;
    /**
     * field image
     */
    public ImageView image;
    /**
     * field nameView
     */
    public TextView nameView;
    /**
     * field countView
     */
    public TextView countView;
    /**
     * field unitView
     */
    public TextView unitView;
    /**
     * field priceInteger
     */
    public TextView priceInteger;
    /**
     * field priceFraction
     */
    public TextView priceFraction;
    /**
     * field countLayout
     */
    public LinearLayout countLayout;
    /**
     * field countEdit
     */
    public EditText countEdit;
    /**
     * field contentLayout
     */
    public LinearLayout contentLayout;

}
