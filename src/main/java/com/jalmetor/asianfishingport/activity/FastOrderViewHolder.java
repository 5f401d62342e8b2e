/*
 * Holds the five views of one quick-order row, which FastOrderAdapter.getView fills right after
 * inflation, along with the adapter that built it.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表项视图控件包装类
 *
 *
 */
class FastOrderViewHolder {
    public TextView nameView;
    public TextView specView;
    public TextView priceView;
    public EditText quantityEdit;
    public LinearLayout contentLayout;
    final FastOrderAdapter adapter;

    FastOrderViewHolder(FastOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
