/*
 * Holds the widgets of one top-level category row, filled in by
 * RootCategoryBuilder.createRootView, plus the builder that created it.
 */
package com.jalmetor.asianfishingport.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RootCategoryHolder {
	LinearLayout content;
	ImageView icon;
	ImageView line;
	RelativeLayout rootLayout;
	TextView title;
	final RootCategoryBuilder owner;

	RootCategoryHolder(RootCategoryBuilder rcb)
	{
		owner = rcb;
	}
}
