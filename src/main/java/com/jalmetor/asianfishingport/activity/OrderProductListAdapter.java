/*
 * Lists the products of an order, one row per trolley bean from the list given by the order
 * activity. Rows are inflated once, and their views are kept in an OrderProductListViewHolder tag
 * for reuse. Each getView then has the activity load the product image, and fills in the name,
 * count and unit. It also fills in the total price, split into a whole part and a two-digit
 * fractional part.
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
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import java.util.ArrayList;

public class OrderProductListAdapter extends BaseAdapter {

	final OrderProductListActivity activity;
	
	private Context context;
	private LayoutInflater inflater;
	private OrderProductListViewHolder holder;
	private ArrayList<TrolleyListBean> trolleyList;
	
	public OrderProductListAdapter(OrderProductListActivity activity, Context mContext, ArrayList trolleyList){
		this.activity = activity;
		context = mContext;
		inflater = LayoutInflater.from(context);
		this.trolleyList = trolleyList;
	}
	
	public int getCount(){
		return trolleyList.size();
	}
	
	public Object getItem(int position){
		return null;
	}
	
	public long getItemId(int position){
		return 0;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_orderproductlist, null);
			holder = new OrderProductListViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.img_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.num = (TextView) convertView.findViewById(R.id.tv_num);
			holder.unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.moneyInteger = (TextView) convertView.findViewById(R.id.tv_money_integer);
			holder.moneyFloat = (TextView) convertView.findViewById(R.id.tv_money_float);
			convertView.setTag(holder);
		}else{
			holder = (OrderProductListViewHolder) convertView.getTag();
		}
		
		// Both branches call the activity's displayListImage, so the image view is updated for
		// every row, with a null URL passed on as is.
		String imgUrl = trolleyList.get(position).getMainimg();
		if(imgUrl != null){
			activity.displayListImage(holder.image, imgUrl);
		}else{
			activity.displayListImage(holder.image, null);
		}
		
		// Unlike the price, a null name, count or unit is not cleared, so that field keeps the
		// text of whatever row this view showed before.
		if(trolleyList.get(position).getName() != null){
			holder.name.setText(trolleyList.get(position).getName());
		}
		if(trolleyList.get(position).getPcount() != null){
			holder.num.setText(trolleyList.get(position).getPcount());
		}
		if(trolleyList.get(position).getProduct_unit() != null){
			// The stored unit value is used as a key into AFVariableUtils.unit_name_map, and the
			// mapped value is what the row shows.
			holder.unit.setText(AFVariableUtils.unit_name_map.get(trolleyList.get(position).getProduct_unit()));
		}
		
		
		// The price is split at its dots and the fraction is padded, never cut: "12.5" shows "12"
		// and ".50", "12" shows "12" and ".00", and "12.345" shows ".345". A missing or empty
		// price blanks both parts.
		if(!AFUtils.isEmpty(trolleyList.get(position).getZprice())){
			String[] moneyArray = trolleyList.get(position).getZprice().split("\\.");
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
			holder.moneyInteger.setText("");
			holder.moneyFloat.setText("");
		}
		
		return convertView;
	}
	
}
