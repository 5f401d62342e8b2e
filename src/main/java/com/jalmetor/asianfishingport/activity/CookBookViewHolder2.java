package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one cook book row, so findViewById runs only when a row is inflated.
 */
class CookBookViewHolder2 {
  final CookBookAdapter2 adapter;
  ImageView mainImage;
  ImageView attributeImage;
  TextView cookNameText;
  TextView priceLeftText;
  TextView priceRightText;

  CookBookViewHolder2(CookBookAdapter2 adapter) {
      this.adapter = adapter;
  }
}
