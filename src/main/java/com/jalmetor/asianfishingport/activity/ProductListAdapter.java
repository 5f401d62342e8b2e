/*
 * Binds the activity's product list to list rows. getView inflates a fresh row on every call and
 * fills in the image, name, split price, unit label and any stored quantity. It then attaches four
 * per-row listeners (detail, unit choice, add-to-trolley and quantity edits), each of which
 * captures the row position. The quantity is read from activity.products while every other field
 * comes from this adapter's products, so both lists must match position for position.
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

/**
 * @说明：商品列表适配器
 *
 */
@SuppressLint("UseSparseArrays")
public class ProductListAdapter extends BaseAdapter{
	
	/**
	 * Lets the row listeners reach the activity's shared detail intent, dialog factory and context
	 * through this adapter.
	 */
	final ProductListActivity activity;
	Context context;
	private LayoutInflater inflater;
	private ProductListViewHolder viewHolder;//商品列表的子项的内容控件的名称
	
	/**
	 * The constructor stores the list it is given without copying it, so changes made to that same
	 * list appear after notifyDataSetChanged.
	 */
	ArrayList<ProductListBean> products;//商品列表的集合
	
	public ProductListAdapter(ProductListActivity activity,Context context,ArrayList products) {
		super();
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.products = products;
	}

	@Override
	public int getCount() {
		// The row count is the list size, so a null products list throws here.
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
		// convertView is ignored, so every call inflates a new row and builds a new holder. The
		// viewHolder field only keeps the holder built last.
		View contentView = inflater.inflate(R.layout.list_item_productlist, null);
		viewHolder = new ProductListViewHolder(this);
		
		viewHolder.image = (ImageView) contentView.findViewById(R.id.img_pic);
		viewHolder.name = (TextView) contentView.findViewById(R.id.tv_name);
		viewHolder.priceInteger = (TextView) contentView.findViewById(R.id.tv_money_integer);
		viewHolder.priceFloat = (TextView) contentView.findViewById(R.id.tv_money_float);
		viewHolder.unit = (TextView) contentView.findViewById(R.id.tv_unit);
		viewHolder.unitLayout = (LinearLayout) contentView.findViewById(R.id.ll_unit);
		viewHolder.addTrolleyButton = (TextView) contentView.findViewById(R.id.tv_add_trolley);
		viewHolder.numberInput = (EditText) contentView.findViewById(R.id.et_sum);
		viewHolder.itemLayout = (RelativeLayout) contentView.findViewById(R.id.rl_item);
		// A previously stored quantity is written back into the input when the row is rebuilt. A
		// null number leaves the layout's default text.
		if(activity.products.get(position).getNumber()!=null){
			viewHolder.numberInput.setText(activity.products.get(position).getNumber());
		}
		String url = products.get(position).getMainimg();
		if(url!=null){
			activity.displayListImage(viewHolder.image,url);
		}
		viewHolder.name.setText(products.get(position).getName());
		
		String price = products.get(position).getPrice();
		if(!AFUtils.isEmpty(price)){
			// The price is split on a literal dot: "12.5" shows "12" and ".5", while "12" shows
			// "12" and ".00". An empty price blanks both fields.
			String[] nums = products.get(position).getPrice().split("\\.");
			viewHolder.priceInteger.setText(nums[0]);
			if(nums.length>1){
				viewHolder.priceFloat.setText("."+nums[1]);
			}else{
				viewHolder.priceFloat.setText(".00");
			}
		}else{
			viewHolder.priceInteger.setText("");
			viewHolder.priceFloat.setText("");
		}
		
		// The product's perunit code is looked up in the shared unit_name_map. An unknown code
		// gives null, which TextView shows as empty.
		viewHolder.unit.setText(AFVariableUtils.unit_name_map.get(products.get(position).getPerunit()));
		// Each listener keeps the position this row was bound with and uses it to index products
		// on click.
		viewHolder.itemLayout.setOnClickListener(new ProductItemClickListener(this,position));
		viewHolder.unitLayout.setOnClickListener(new UnitSelectClickListener(this,position));
		viewHolder.addTrolleyButton.setOnClickListener(new ProductListAddTrolleyClickListener(this,position));
		viewHolder.numberInput.addTextChangedListener(new ProductNumberWatcher(this,position));
		return contentView;
	}

	
	
	
}
