/*
 * Builds one row view per cart item for the host cart screen. Each getView call inflates a fresh
 * row and fills it from the TrolleyListBean at that position. It also attaches per-position
 * listeners: a tap on the content area opens product detail, the checkbox writes the selected
 * flag, and the quantity EditText gets a QuantityTextWatcher. The host's editMode decides whether
 * the quantity display or the editor is visible, so the host calls notifyDataSetChanged after
 * toggling it.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

public class TrolleyItemAdapter extends BaseAdapter {

	final AFHostTab3Activity activity;
	ArrayList<TrolleyListBean> items;
	private LayoutInflater inflater;
	/**
	 * Rebuilt on every getView call; it holds only the most recently built row's views.
	 */
	private TrolleyItemHolder holder;
	private Context context;

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.list_item_trolley, null);
		holder = new TrolleyItemHolder(this);
		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
		holder.image = (ImageView) view.findViewById(R.id.img_pic);
		holder.nameText = (TextView) view.findViewById(R.id.tv_name);
		holder.priceText = (TextView) view.findViewById(R.id.tv_num);
		holder.stockText = (TextView) view.findViewById(R.id.tv_unit);
		holder.countText = (TextView) view.findViewById(R.id.tv_money_integer);
		holder.statusText = (TextView) view.findViewById(R.id.tv_money_float);
		holder.containerLayout = (LinearLayout) view.findViewById(R.id.ll_num);
		holder.editText = (EditText) view.findViewById(R.id.et_num);
		holder.footerLayout = (LinearLayout) view
				.findViewById(R.id.ll_content);
		holder.footerLayout
				.setOnClickListener(new ProductDetailClickListener(this, position));
		if (activity.editMode) {
			holder.containerLayout.setVisibility(View.GONE);
			holder.editText.setVisibility(View.VISIBLE);
		} else {
			holder.containerLayout.setVisibility(View.VISIBLE);
			holder.editText.setVisibility(View.GONE);
		}
		holder.editText
				.addTextChangedListener(new QuantityTextWatcher(this, position));
		// The checkbox is set before its listener is attached, so restoring the stored "0"/"1"
		// flag does not fire ItemCheckedListener. Any other flag value leaves the checkbox at its
		// layout default.
		if (items.get(position).getSelected().equals("0")) {// 非选中状态
			holder.checkBox.setChecked(false);
		} else if (items.get(position).getSelected().equals("1")) {// 选中状态
			holder.checkBox.setChecked(true);
		}
		holder.checkBox.setOnCheckedChangeListener(new ItemCheckedListener(
				this, position));
		String mainimg = items.get(position).getMainimg();
		if (mainimg != null) {
			activity.displayListImage(holder.image, mainimg);
		}
		if (items.get(position).getName() != null) {
			holder.nameText.setText(items.get(position).getName());
		}
		// The same count string fills both the read-only count view and the editor, so switching
		// modes shows the same quantity.
		if (items.get(position).getPcount() != null) {
			holder.priceText.setText(items.get(position).getPcount());
			holder.editText.setText(items.get(position).getPcount());
		}
		if (items.get(position).getProduct_unit() != null) {
			holder.stockText.setText(items.get(position).getProduct_unit());
		}
		// The price is split at the decimal point into an integer part and a two-digit fraction.
		// For example, "12.5" shows "12" and ".50", "12.35" shows "12" and ".35", and "12" shows
		// "12" and ".00". An empty price clears both views.
		if (!AFUtils.isEmpty(items.get(position).getZprice())) {
			String[] zprice = items.get(position).getZprice().split("\\.");
			holder.countText.setText(zprice[0]);
			if (zprice.length > 1) {
				if (zprice[1].length() == 1) {
					holder.statusText.setText("." + zprice[1] + "0");
				} else {
					holder.statusText.setText("." + zprice[1]);
				}
			} else {
				holder.statusText.setText(".00");
			}
		} else {
			holder.countText.setText("");
			holder.statusText.setText("");
		}

		return view;
	}

	/**
	 * items is kept as the same list reference, so rows the host adds to or removes from that list
	 * appear after notifyDataSetChanged.
	 */
	public TrolleyItemAdapter(AFHostTab3Activity activity, Context context, ArrayList items) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
}
