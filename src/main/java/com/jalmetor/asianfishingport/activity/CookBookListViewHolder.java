/*
 * Plain row view holder: the adapter reference is fixed when the holder is built, while the five
 * view fields stay null until they are assigned after inflation.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one cook book row, so findViewById runs only when a row is inflated.
 */
class CookBookListViewHolder {
  final CookBookListAdapter adapter;
  ImageView mainImage;
  ImageView attributeImage;
  TextView cookNameText;
  TextView priceLeftText;
  TextView priceRightText;

  CookBookListViewHolder(CookBookListAdapter adapter) {
      this.adapter = adapter;
  }
}
