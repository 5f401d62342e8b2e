/*
 * Builds the rows of a subcategory list from a list of CategoryBean that the caller owns. Each row
 * is inflated once and keeps its looked-up views in a NextCategoryHolder stored as the view tag,
 * so a recycled row only has its dividers, icon and name updated. Icons load through the
 * activity's displayListImage. The divider choice compares the position with the list size at the
 * moment of drawing, so after the caller changes the list, notifyDataSetChanged must follow.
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

/**
 * Subcategory list adapter. It reads the list passed in directly, so callers refill that list and
 * call notifyDataSetChanged.
 */
public class AFHostTab2CategoryAdapter extends BaseAdapter {
	/**
	 * Raw list from the constructor. Every element must be a CategoryBean, or getView fails with
	 * ClassCastException. A null list makes getCount throw NullPointerException.
	 */
	private ArrayList<CategoryBean> categories;
	private Context context;
	/**
	 * One field shared by every getView call, as the method comment notes.
	 */
	NextCategoryHolder holder;
	private LayoutInflater inflater;
	final AFHostTab2Activity activity;

	/**
	 * categories is kept as given, not copied, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	public AFHostTab2CategoryAdapter(AFHostTab2Activity activity, Context context, ArrayList categories) {
		this.activity = activity;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// Size of the caller's list at the moment of the call, with no extra header or footer
		// rows.
		return this.categories.size();
	}

	/**
	 * getItem and getItemId carry no data; read categories by position instead.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	/**
	 * The holder field is overwritten on every call and is only valid within that call.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A non-null view is a row this method created earlier, so its tag is a
		// NextCategoryHolder.
		if (view == null) {
			// Inflated with a null parent, so the item layout's own root layout params are not
			// applied.
			view = inflater.inflate(R.layout.list_item_nextcategory, null);
			this.holder = new NextCategoryHolder(this);
			this.holder.icon = ((ImageView) view.findViewById(R.id.img_nextcategory));
			this.holder.line = ((ImageView) view.findViewById(R.id.img_line));
			this.holder.lineTop = ((ImageView) view.findViewById(R.id.img_line1));
			this.holder.lineBottom = ((ImageView) view.findViewById(R.id.img_line2));
			this.holder.nameText = ((TextView) view.findViewById(R.id.tv_nextcategory));
			// The tag lets the else branch skip the five findViewById lookups.
			view.setTag(this.holder);
		} else {
			// The cast assumes every recycled view came from this adapter's layout.
			this.holder = ((NextCategoryHolder) view.getTag());
		}
		// The top divider shows only on the first row and the bottom divider only on the last.
		// With a single row, position 0 wins, so only the top shows.
		if (position == 0) {
			this.holder.lineTop.setVisibility(View.VISIBLE);
			this.holder.lineBottom.setVisibility(View.GONE);
		} else if (position == this.categories.size()-1) {
			this.holder.lineTop.setVisibility(View.GONE);
			this.holder.lineBottom.setVisibility(View.VISIBLE);
		} else {
			this.holder.lineTop.setVisibility(View.GONE);
			this.holder.lineBottom.setVisibility(View.GONE);
		}
		// A null URL or name skips the update, so a recycled row keeps what the earlier row
		// showed.
		String url = this.categories.get(position).getPic_url();
		if (url != null)
			this.activity.displayListImage(this.holder.icon, url);
		// Read by position from the same list that getCount measures.
		String name = this.categories.get(position).getName();
		if (name != null)
			this.holder.nameText.setText(name);
		// INVISIBLE hides the last separator but keeps its space.
		if (position == this.categories.size() - 1)
			this.holder.line.setVisibility(View.INVISIBLE);
		else
			this.holder.line.setVisibility(View.VISIBLE);
		return view;
	}
}
