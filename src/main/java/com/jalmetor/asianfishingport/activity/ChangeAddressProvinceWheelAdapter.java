/*
 * Supplies province names to a wheel. The base class is given the item layout and, through
 * setItemTextResource, the R.id.wheel_name view to fill. This class supplies only the count and
 * the text for each index, both read live from the caller's list.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ProvinceBean;
import com.jalmetor.asianfishingport.wheel.adapter.WheelTextAdapter;

import java.util.ArrayList;

/**
 * Wheel adapter for province names. It holds the caller's list itself, not a copy, so it reads
 * whatever that list contains.
 */
class ChangeAddressProvinceWheelAdapter extends WheelTextAdapter {

    final ChangeAddressActivity activity;
    private ArrayList<ProvinceBean> items;

    /**
     * Raw list: every element must be a ProvinceBean, or getItemText fails with a
     * ClassCastException.
     */
    protected ChangeAddressProvinceWheelAdapter(ChangeAddressActivity activity, Context context, ArrayList items) {
        // Passes 0 as the text view id. The text view is set to R.id.wheel_name right below.
        super(context, R.layout.wheel_item_layout, 0);
    	// Stored as passed in.
    	this.activity = activity;
        
        this.items = items;
        setItemTextResource(R.id.wheel_name);
    }

	public View getItemView(int index, View cachedView, ViewGroup parent)
	{
		// The base class's view is returned unchanged.
		View view = super.getItemView(index, cachedView, parent);
		return view;
	}

    @Override
    public int getItemsCount() {
        // The province callback adds no padding, so this is the number of loaded provinces.
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // A null name is returned as it is.
        return items.get(index).getProvince_name();
    }

}
