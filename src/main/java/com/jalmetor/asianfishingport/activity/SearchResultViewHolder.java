/*
 * Plain holder for one search result row's widgets, together with the SearchResultAdapter that
 * created it. The widget fields are filled and read by code outside this class.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** 搜索结果列表项的控件 */
class SearchResultViewHolder {
    /**
     * Holds the widgets of one search result row, so they are looked up once per row.
     */
    SearchResultViewHolder(final SearchResultAdapter self) {
        // Only owner is set here; every widget field stays null until the adapter assigns it.
        owner = self;
    }

    /** field owner */
    final SearchResultAdapter owner;
    /** field image */
    ImageView image;
    /** field nameView */
    TextView nameView;
    /** field priceInteger */
    TextView priceInteger;
    /** field priceFraction */
    TextView priceFraction;
    /** field priceLayout */
    LinearLayout priceLayout;
    /** field countEdit */
    EditText countEdit;
    /** field countView */
    TextView countView;
    /** field unitView */
    TextView unitView;
    /** field countLayout */
    RelativeLayout countLayout;
}
