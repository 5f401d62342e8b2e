/*
 * Builds each collected-product row from the products list and wires its controls to listeners
 * that get this adapter and the row position. Images load through MyCollectionActivity, and the
 * quantity comes from that activity's collectionList at the same position. Each price is split at
 * its decimal point into two text views.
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
import com.jalmetor.asianfishingport.bean.MyCollectionProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import java.util.ArrayList;

/**
 * 我的收藏的商品适配器
 */
@SuppressLint("UseSparseArrays")
public class MyCollectionProductAdapter extends BaseAdapter {

	
	final MyCollectionActivity activity;
	Context context;
	//LayoutInflater to inflate our layout
	private LayoutInflater inflater;
	//ArrayList to store products
	ArrayList<MyCollectionProductListBean> products;
	
	/**
	 * Holds only the most recent row's holder; each getView call replaces it.
	 */
	private ProductViewHolder holder;
	
	
	/**
	 * The raw ArrayList is stored as the typed products list, so its elements must be
	 * MyCollectionProductListBean, or later reads fail with a cast error.
	 */
	public MyCollectionProductAdapter(MyCollectionActivity activity,Context context, ArrayList products)	{
		
		this.activity = activity;
		this.context = context;	
		this.inflater = LayoutInflater.from(this.context);
		this.products = products;
		
	}
	
	
	
	@Override
	public int getCount() {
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
	
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call rather than reusing convertView, so the text
		// watcher added below is the only one on its EditText.
		convertView = inflater.inflate(R.layout.list_item_productlist, null);
		holder = new ProductViewHolder(this);
		holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
		holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
		holder.priceInteger = (TextView) convertView.findViewById(R.id.tv_money_integer);
		holder.priceFraction = (TextView) convertView.findViewById(R.id.tv_money_float);
		holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);
		holder.unitLayout = (LinearLayout) convertView.findViewById(R.id.ll_unit);
		holder.addToCartText = (TextView) convertView.findViewById(R.id.tv_add_trolley);
		holder.quantityEdit = (EditText) convertView.findViewById(R.id.et_sum);
		holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
		
		// The quantity field is overwritten only when collectionList holds a non-null number;
		// otherwise the layout's default text stays.
		if( activity.collectionList.get(position).getNumber()!=null )	{
			
			holder.quantityEdit.setText(activity.collectionList.get(position).getNumber());
			
		}
		
		/*************显示商品图片**************/

		final String mainImgStr = products.get(position).getMainimg();

		if(mainImgStr != null)	{
			
			activity.displayListImage(holder.picture,  mainImgStr);
			
		}
		

		holder.nameText.setText(products.get(position).getName());
		
		/*
		提取整数部分和小数部分显示
		*/
		if(!AFUtils.isEmpty( products.get(position).getPrice() ) )	{
			
			//.将进行转义
			String[] priceArray = products.get(position).getPrice().split("\\.");
			
			// For example, "12.5" splits into ["12", "5"] and shows "12" and ".5"; "12" or "12."
			// yields one element, so ".00" is shown as the fraction.
			holder.priceInteger.setText(priceArray[0]);
			
			if(priceArray.length > 1)	{
				
				holder.priceFraction.setText("."+priceArray[1]);
				
			}else{
				
				holder.priceFraction.setText(".00");
			}
			
		}else{
			
			holder.priceInteger.setText("");
			holder.priceFraction.setText("");
			
		}
		
		//单位显示中文
		holder.unitText.setText(AFVariableUtils.unit_name_map.get(products.get(position).getPerunit()));
		
		//进入详情页面
		holder.itemLayout.setOnClickListener(new ProductClickListener(this, position));
		
		// Each listener captures position, so its click acts on the row it was created for.
		holder.unitLayout.setOnClickListener(new UnitPickerClickListener(this, position));
		
		//按钮加入到购物车
		holder.addToCartText.setOnClickListener(new CollectionAddToCartClickListener(this, position));
		
		//数量修改
		holder.quantityEdit.addTextChangedListener(new QuantityTextWatcher(this, position));
		return convertView;
	}
	
	
}
