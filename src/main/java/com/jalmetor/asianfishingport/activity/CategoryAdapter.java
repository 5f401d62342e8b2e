/*
 * Binds a list of CategoryBean items to rows of the list_item_nextcategory layout for
 * NextCategoryActivity. getView inflates a row only when no recycled view is offered. It caches
 * the row's three child views in a CategoryViewHolder stored as the view's tag. It then loads the
 * icon through the activity's displayListImage and sets the name from the bean, hiding the divider
 * on the final row.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CategoryBean;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	/**
	 * Reassigned on every getView call, so it refers to whichever row is being bound at that
	 * moment.
	 */
	CategoryViewHolder holder;

	final NextCategoryActivity activity;

	private Context context;
	private ArrayList<CategoryBean> categories;
	private LayoutInflater inflater;

	public CategoryAdapter(NextCategoryActivity next, Context context,
			ArrayList<CategoryBean> categories) {
		super();
		activity = next;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// The list given to the constructor must be non-null, and its size is read again on each
		// call.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_nextcategory,
					null);
			holder = new CategoryViewHolder(this);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.img_nextcategory);
			holder.divider = (ImageView) convertView
					.findViewById(R.id.img_line);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_nextcategory);
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		String url = categories.get(position).getPic_url();
		if (url != null) {
			activity.displayListImage(holder.icon, url);
		}
		String categoryName = categories.get(position).getName();
		if (categoryName != null) {
			holder.name.setText(categoryName);
		}
		// With 5 categories only position 4 hides the divider. The else branch shows it again
		// because a view that was once the last row can be recycled into another position.
		if (position == categories.size() - 1) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
