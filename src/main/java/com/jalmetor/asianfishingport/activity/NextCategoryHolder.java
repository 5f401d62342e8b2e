/*
 * Holds the icon, three line images and name text of one category row, plus the adapter that owns
 * it.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.TextView;

class NextCategoryHolder {
	ImageView icon;
	ImageView line;
	ImageView lineBottom;
	ImageView lineTop;
	TextView nameText;
	final AFHostTab2CategoryAdapter owner;

	NextCategoryHolder(AFHostTab2CategoryAdapter adapter)
	{
		owner = adapter;
	}
}
