/*
 * Supplies city names to a wheel. The base class is given the item layout and, through
 * setItemTextResource, the R.id.wheel_name view to fill. This class supplies only the count and
 * the text for each index, both read live from the caller's list.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CityBean;
import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Wheel adapter for city names. It holds the caller's list itself, not a copy, so it reads
 * whatever that list contains.
 */
class ChangeAddressCityWheelAdapter extends WheelTextAdapter {

    final ChangeAddressActivity activity;
    private ArrayList<CityBean> items;

    /**
     * Raw list: every element must be a CityBean, or getItemText fails with a ClassCastException.
     */
    protected ChangeAddressCityWheelAdapter(ChangeAddressActivity activity, Context context, ArrayList items) {
        // Passes 0 as the text view id. The text view is set to R.id.wheel_name right below.
        super(context, R.layout.wheel_item_layout, 0);
    	// Stored as passed in.
    	this.activity = activity;
        
        this.items = items;
        setItemTextResource(R.id.wheel_name);
    }

	public View getItemView(int index, View cachedView, ViewGroup parent)
	{
		// Only delegates to the base class.
		return super.getItemView(index, cachedView, parent);
	}

    @Override
    public int getItemsCount() {
        // Includes the blank padding entries when the load callback added them.
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A padding entry returns whatever name it holds, and a null name is returned as it is.
        return items.get(index).getCity_name();
    }

}
