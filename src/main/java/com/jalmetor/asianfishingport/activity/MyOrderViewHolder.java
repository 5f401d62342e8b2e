/*
 * Holds the views of one order row. They are looked up once in MyOrderAdapter.getView and kept as
 * the row's tag, so recycled rows reuse them. The adapter writes these fields directly while
 * binding.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单列表项视图容器
 */
class MyOrderViewHolder {
    /**
     * Back reference to the adapter that created this holder; getView passes itself in.
     */
    final MyOrderAdapter adapter;
    MyOrderViewHolder(MyOrderAdapter adapter) { this.adapter = adapter; }
    public RelativeLayout itemLayout;
    public Button cancelButton;
    public Button payButton;
    public Button lookButton;
    public Button sureButton;
    public TextView orderNoText;
    public TextView orderStateText;
    public TextView timeText;
    public TextView timeTypeText;

    //单品
    public RelativeLayout singleLayout;
    public ImageView picImage;
    public TextView nameText;
    public TextView moneyIntegerText;
    public TextView moneyFloatText;
    //多品
    public RelativeLayout multipleLayout;
    public ImageView multipleImage1;
    public ImageView multipleImage2;
    public TextView numText;
}
