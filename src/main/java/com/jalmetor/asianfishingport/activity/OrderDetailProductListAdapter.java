/*
 * Binds each OrderProductListBean to a row that shows an image, name, count, unit label, and a
 * price split into whole and fraction parts. getView reuses rows through a view holder kept in the
 * row's tag, and hands image loading to the activity's displayListImage. The row count comes
 * straight from the list passed in, so changes to that list show once the adapter redraws.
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
import com.jalmetor.asianfishingport.bean.OrderProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Adapter for the product rows of an existing order, backed by the OrderProductListBean list
 * passed in and shown with the same row layout as the cart list.
 */
public class OrderDetailProductListAdapter extends BaseAdapter {

	final OrderProductListActivity2 activity;
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds the holder of the row bound most recently; getView assigns it again on every call
	 * before using it.
	 */
	private OrderDetailProductListViewHolder holder;
	/**
	 * Stored without a copy, so the caller's later edits are seen on the next getCount and
	 * getView.
	 */
	private ArrayList<OrderProductListBean> productList;
	
	public OrderDetailProductListAdapter(OrderProductListActivity2 activity, Context mContext, ArrayList productList){
		this.activity = activity;
		context = mContext;
		inflater = LayoutInflater.from(context);
		this.productList = productList;
	}
	
	public int getCount(){
		return productList.size();
	}
	
	public Object getItem(int position){
		return null;
	}
	
	public long getItemId(int position){
		return 0;
	}
	
	/**
	 * New rows are inflated and their views cached in a holder. Recycled rows take the holder from
	 * their tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_orderproductlist, null);
			holder = new OrderDetailProductListViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.img_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.moneyInteger = (TextView) convertView.findViewById(R.id.tv_money_integer);
			holder.moneyFloat = (TextView) convertView.findViewById(R.id.tv_money_float);
			convertView.setTag(holder);
		}else{
			holder = (OrderDetailProductListViewHolder) convertView.getTag();
		}
		
		String imgUrl = productList.get(position).getMainimg();
		if(imgUrl != null){
			activity.displayListImage(holder.image, imgUrl);
		}
		
		if(productList.get(position).getName() != null){
			holder.name.setText(productList.get(position).getName());
		}
		if(productList.get(position).getNum() != null){
			// The count may arrive as a decimal string. BigDecimal parses it and intValue drops
			// the fraction, so "3.00" shows "3". A non-numeric string throws
			// NumberFormatException.
			holder.num.setText(new BigDecimal(productList.get(position).getNum()).intValue()+"");
		}
		if(productList.get(position).getOrder_unit() != null){
			// The row shows the display name mapped from the order_unit code in the shared
			// unit_name_map, not the code itself.
			holder.unit.setText(AFVariableUtils.unit_name_map.get(productList.get(position).getOrder_unit()));
		}
		
		
		// Same split as the cart list: "8.5" gives "8" and ".50", "8" gives ".00". An empty price
		// clears both views.
		if(!AFUtils.isEmpty(productList.get(position).getZprice())){
			// split takes a regular expression, so the dot is escaped. Longer fractions are not
			// trimmed, so "12.345" shows "12" and ".345".
			String[] moneyArray = productList.get(position).getZprice().split("\\.");
			holder.moneyInteger.setText(moneyArray[0]);
			if(moneyArray.length > 1){
				if(moneyArray[1].length() == 1){
					holder.moneyFloat.setText("."+moneyArray[1]+"0");
				}else{
					holder.moneyFloat.setText("."+moneyArray[1]);
				}
			}else{
				holder.moneyFloat.setText(".00");
			}
		}else{
			// Clearing both parts keeps a reused row from showing the previous item's price.
			holder.moneyInteger.setText("");
			holder.moneyFloat.setText("");
		}
		
		return convertView;
	}
	
}
