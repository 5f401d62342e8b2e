/*
 * Holds a category row's icon, divider and name views so that a recycled row skips findViewById.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	
	ImageView icon;
	ImageView divider;
	TextView name;
	
	final CategoryAdapter adapter;
	
	CategoryViewHolder(CategoryAdapter ca) {
		adapter = ca;
	}

}
