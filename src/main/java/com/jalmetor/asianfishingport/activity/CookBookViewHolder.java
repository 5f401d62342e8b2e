/*
 * Holds the five views of one cookbook row, found once at inflation and then reached through the
 * row's tag.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CookBookViewHolder {
    final CookBookAdapter adapter;
    ImageView mainImage;
    ImageView attributeImage;
    TextView cookNameText;
    TextView priceLeftText;
    TextView priceRightText;

    CookBookViewHolder(CookBookAdapter adapter) {
        this.adapter = adapter;
    }

}
