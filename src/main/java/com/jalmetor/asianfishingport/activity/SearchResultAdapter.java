/*
 * Binds the search activity's results to rows built from the same layout as the product list.
 * getView inflates a new row each call and fills in the image, name, split price, unit label and
 * stored quantity. It then attaches per-row listeners for detail, unit choice, add-to-cart and
 * quantity edits, each capturing the row position. The listeners reach the activity and this
 * adapter's products through the adapter reference.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class SearchResultAdapter extends BaseAdapter {
	
	/**
	 * Gives the row listeners the search activity's shared intent, context and list.
	 */
	final ProductListSearchActivity activity;
	Context context;
	private LayoutInflater inflater;
	private SearchResultViewHolder viewHolder;//商品列表的子项的内容控件的名称
	
	/**
	 * This is the list passed to the constructor, without a copy, and it is indexed by the
	 * position each listener captured.
	 */
	ArrayList<ProductListBean> products;//商品列表的集合
	
	public SearchResultAdapter(ProductListSearchActivity activity,Context context,ArrayList products) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.products = products;
	}

	@Override
	public int getCount() {
		// The row count is the list size; a null list throws here.
		return products.size();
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
		// convertView is ignored, so each call inflates a new row and a new holder, and viewHolder
		// keeps only the last one built.
		View view = inflater.inflate(R.layout.list_item_productlist, null);
		viewHolder = new SearchResultViewHolder(this);
		
		//加载控件
		viewHolder.image = (ImageView) view.findViewById(R.id.img_pic);
		// Holder fields are bound by view id as follows: countView shows the integer part of the
		// price and unitView the fraction. priceInteger shows the unit name, and priceLayout opens
		// unit choice. priceFraction adds to the cart, countEdit holds the quantity, and
		// countLayout is the row's clickable area.
		viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
		viewHolder.countView = (TextView) view.findViewById(R.id.tv_money_integer);
		viewHolder.unitView = (TextView) view.findViewById(R.id.tv_money_float);
		viewHolder.priceInteger = (TextView) view.findViewById(R.id.tv_unit);
		viewHolder.priceLayout = (LinearLayout) view.findViewById(R.id.ll_unit);
		viewHolder.priceFraction = (TextView) view.findViewById(R.id.tv_add_trolley);
		viewHolder.countEdit = (EditText) view.findViewById(R.id.et_sum);
		viewHolder.countLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
		//根据不同的属性给UI赋值
		if(activity.products.get(position).getNumber()!=null){
			// The stored quantity is read from activity.products, so that list must line up with
			// this adapter's products by position.
			viewHolder.countEdit.setText(activity.products.get(position).getNumber());
		}
		String imgUrl = products.get(position).getMainimg();
		if(imgUrl!=null){
			activity.displayListImage(viewHolder.image,imgUrl);
		}
		viewHolder.nameView.setText(products.get(position).getName());
		
		String price = products.get(position).getPrice();
		if(!AFUtils.isEmpty(price)){
			// The price is split on a literal dot: "8.25" shows "8" and ".25", while "8" shows "8"
			// and ".00". An empty price blanks both fields.
			String[] nums = products.get(position).getPrice().split("\\.");
			viewHolder.countView.setText(nums[0]);
			if(nums.length>1){
				viewHolder.unitView.setText("."+nums[1]);
			}else{
				viewHolder.unitView.setText(".00");
			}
		}else{
			viewHolder.countView.setText("");
			viewHolder.unitView.setText("");
		}
		
		// The perunit code is mapped to a display name. An unknown code gives null, which TextView
		// shows as empty.
		viewHolder.priceInteger.setText(AFVariableUtils.unit_name_map.get(products.get(position).getPerunit()));
		viewHolder.countLayout.setOnClickListener(new SearchItemClickListener(this,position));
		viewHolder.priceLayout.setOnClickListener(new UnitButtonClickListener(this,position));
		viewHolder.priceFraction.setOnClickListener(new SearchAddToCartClickListener(this,position));
		viewHolder.countEdit.addTextChangedListener(new SearchNumberWatcher(this,position));
		return view;
	}
	
	
	
}
