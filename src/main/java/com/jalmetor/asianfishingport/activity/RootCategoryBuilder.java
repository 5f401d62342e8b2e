/*
 * Builds one view for each top-level category, showing its icon and name in a square cell with a
 * click listener attached. Each build appends that row's line image and rootLayout to lines and
 * rootLayouts, which the click listener indexes by position. Rows must therefore be built once
 * each, in order from position 0. Building position 0 marks that row selected and asks the
 * activity to load that category's list.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.ArrayList;

public class RootCategoryBuilder {
	ArrayList<CategoryBean> categories;
	private Context context;
	/**
	 * holder and itemView are overwritten on every createRootView call, so only the returned view
	 * keeps that row's widgets.
	 */
	private RootCategoryHolder holder;
	private LayoutInflater inflater;
	ArrayList<ImageView> lines;
	ArrayList<RelativeLayout> rootLayouts;
	private LinearLayout.LayoutParams layoutParams;
	private View itemView;
	final AFHostTab2Activity activity;

	public RootCategoryBuilder(AFHostTab2Activity activity, Context context, ArrayList categories) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.categories = categories;
		this.rootLayouts = new ArrayList<RelativeLayout>();
		this.lines = new ArrayList<ImageView>();
		// One square size is shared by every cell; the int cast drops any fractional part of
		// columnWidth.
		this.layoutParams = new LinearLayout.LayoutParams((int) activity.columnWidth, (int) activity.columnWidth);
	}

	public View createRootView(int position) {
		// Inflated without a parent, so the cell's size comes only from the layoutParams set
		// below.
		this.itemView = inflater.inflate(R.layout.list_item_rootcategory, null);
		this.holder = new RootCategoryHolder(this);
		this.holder.content = ((LinearLayout) this.itemView.findViewById(R.id.ll_rootcontent));
		this.holder.content.setLayoutParams(this.layoutParams);
		this.holder.icon = ((ImageView) this.itemView.findViewById(R.id.img_rooturl));
		this.holder.title = ((TextView) this.itemView.findViewById(R.id.tv_rootname));
		this.holder.line = ((ImageView) this.itemView.findViewById(R.id.img_line));
		this.holder.rootLayout = ((RelativeLayout) this.itemView.findViewById(R.id.rl_sanjiao));
		// Appending here makes index i of rootLayouts and lines belong to the i-th row built,
		// which the click listener relies on.
		rootLayouts.add(this.holder.rootLayout);
		lines.add(this.holder.line);
		String iconURL = categories.get(position).getPic_url();
		// A null picture URL or name leaves the inflated layout's defaults in place.
		if (iconURL != null){
			activity.displayListImage(this.holder.icon, iconURL);
		}
		if (categories.get(position).getName() != null){
			this.holder.title.setText(this.categories.get(position).getName());
		}
		this.holder.content.setOnClickListener(new RootCategoryClickListener(this, position));
		// Row 0 starts in the selected state: line hidden and rootLayout shown, the same pair the
		// click listener gives a tapped row.
		if (position == 0) {
			this.holder.line.setVisibility(View.GONE);
			this.holder.rootLayout.setVisibility(View.VISIBLE);
			//category request
			activity.parentCategoryId = activity.categoryList.get(position).getId();
			activity.loadCategoryList(activity.parentCategoryId, position);
		} else {
			this.holder.line.setVisibility(View.VISIBLE);
			this.holder.rootLayout.setVisibility(View.GONE);
		}
		return this.itemView;
	}
}
