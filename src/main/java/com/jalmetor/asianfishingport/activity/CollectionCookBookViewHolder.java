/*
 * Field-only holder that CollectionCookBookAdapter fills with findViewById results once per
 * inflated row, so later binds skip those lookups.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cookbook row, kept as the row's tag and reused with it.
 */
class CollectionCookBookViewHolder {
	
	final CollectionCookBookAdapter adapter;
	
	CollectionCookBookViewHolder(CollectionCookBookAdapter adapter){
		
		this.adapter = adapter;
		
	}
	
	//主图
	ImageView mainImage;
	//左上角
	ImageView attributeImage;
	//食谱标题
	TextView nameText;
	//价格前面部分
	TextView priceLeftText;
	//右面部分
	TextView priceRightText;
	
}
