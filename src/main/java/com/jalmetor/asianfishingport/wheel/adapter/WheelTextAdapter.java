/*
 * Base for wheel adapters. Subclasses supply the item count and each item's text, and getItemView
 * builds or reuses a view and writes that text into it. The view comes from the layout resource
 * when one is set, and otherwise is a full-width TextView.
 */
package com.jalmetor.asianfishingport.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base adapter of a WheelView: each item is a text, shown in a view inflated from a layout.
 */
public abstract class WheelTextAdapter {

	private Context context;

	private int itemResourceId;

	private int itemTextResourceId;

	/**
	 * @param itemResource layout of one item, 0 for a plain TextView
	 * @param itemTextResource id of the TextView inside the layout, 0 when the layout's root is it
	 */
	protected WheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResourceId = itemTextResource;
	}

	/** Number of items on the wheel. */
	public abstract int getItemsCount();

	/** Text of the item at index. */
	protected abstract CharSequence getItemText(int index);

	/**
	 * The view of the item at index, with its text set; reuses convertView when given.
	 */
	public View getItemView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		// A convertView is reused as it is. The layout is inflated only when none is given, taking
		// layout params from parent without being added to it.
		if (view == null && itemResourceId != 0) {
			view = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		} else if (view == null) {
			view = new TextView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// If the id is missing or doesn't name a TextView, the view is returned without any text
		// set.
		View textView = itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view;
		if (textView instanceof TextView) {
			((TextView) textView).setText(getItemText(index));
		}
		return view;
	}
}
