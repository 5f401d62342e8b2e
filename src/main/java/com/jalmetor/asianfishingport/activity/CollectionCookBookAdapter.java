/*
 * Adapter for the collected-cookbook list. It reads rows straight from activity.cookBookList and
 * fills a recycled list_item_cookbook row with the image, badge, name and a price split into whole
 * and fractional parts. Images load through the activity's displayCategoryImage, and the main
 * image is sized once per inflated row from activity.metrics. getItem and getItemId return null
 * and 0 for every position, so item lookups must go through cookBookList.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

@SuppressLint("UseSparseArrays")
public class CollectionCookBookAdapter extends BaseAdapter {
	final MyCollectionCookBookActivity activity;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One holder field shared by all getView calls; it refers only to the row currently being
	 * bound.
	 */
	private CollectionCookBookViewHolder holder;
	
	public CollectionCookBookAdapter(MyCollectionCookBookActivity activity, Context context, ArrayList cookBookList) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		// Rows are read from activity.cookBookList, so it must be non-null before the list shows.
		return activity.cookBookList.size();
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
		// Rows are recycled through the view tag, and layout params are set only once, when the
		// row is inflated.
		if (convertView == null) {
			
			// Inflated with a null parent, so no parent applies the root element's XML layout
			// params.
			convertView = inflater.inflate(R.layout.list_item_cookbook, null);
			holder = new CollectionCookBookViewHolder(this);
			
			//图片
			holder.mainImage = (ImageView) convertView.findViewById(R.id.main_img);
			
			//左上角属性
			holder.attributeImage = (ImageView) convertView.findViewById(R.id.attribute_img);
			
			//食谱名称
			holder.nameText = (TextView) convertView.findViewById(R.id.cook_name_txt);
			
			//价格左边
			holder.priceLeftText = (TextView) convertView.findViewById(R.id.price_left_txt);
			
			//价格右边
			holder.priceRightText = (TextView) convertView.findViewById(R.id.price_right_txt);
			
			//设置图片布局参数
			AFUtils.setLinearLayoutParams(holder.mainImage, 2.0F, activity.metrics,
					0);
			
			//保存holder
			convertView.setTag(holder);
			
		} else {
			// Takes back the holder stored at inflation; the tag of every view this method
			// inflates is a CollectionCookBookViewHolder.
			holder = (CollectionCookBookViewHolder) convertView.getTag();
		}
		
		//主图
		String imgStr = activity.cookBookList.get(position).getmainimg();
		
		// A recycled row still holds the last row's views; a null path shows the empty-image picture.
		if (imgStr != null) {
			activity.displayCategoryImage(holder.mainImage, imgStr);
		} else {
			activity.displayCategoryImage(holder.mainImage, null);
		}
		
		//左上角图
		String attributeStr = activity.cookBookList.get(position).getattribute();
		
		// "1" shows the new badge and "2" the recommend badge. Null or any other value hides the
		// badge. Each branch sets visibility, because a recycled row may still show an old badge.
		if (attributeStr != null && attributeStr.equals("1")) {
			
			holder.attributeImage.setVisibility(View.VISIBLE);
			holder.attributeImage.setImageResource(R.drawable.cookbook_new);
			
		} else if (attributeStr != null && attributeStr.equals("2")) {
			
			holder.attributeImage.setImageResource(R.drawable.cookbook_recommend);
			holder.attributeImage.setVisibility(View.VISIBLE);
			
		} else {
			
			holder.attributeImage.setVisibility(View.GONE);
			
		}
		
		//食谱名称
		String nameStr = activity.cookBookList.get(position).getcook_name();
		
		// A null name leaves the previous row's text on a recycled view.
		if (nameStr != null) {
			holder.nameText.setText(nameStr);
		}
		
		//价格
		String priceStr = activity.cookBookList.get(position).getcost_price();
		
		// A null or empty price sets neither text.
		if (priceStr != null && priceStr.length() > 0) {
			
			// Because the outer check skips a null or empty price, a recycled row keeps the old
			// row's price in that case.
			if (priceStr.contains(".")) {
				
				// The split is at the first point: "12.5" shows "12." and "5"; "12" shows "12" and
				// "00".
				int pointIndex = priceStr.indexOf(".");
				
				//去除掉小数点之后左边的金额
				String priceLeftStr = priceStr.substring(0, pointIndex);
				
				//小数点后面的部分
				String priceRightStr = priceStr.substring( pointIndex+1, priceStr.length());
				
				// The point is added back here because substring(0, pointIndex) stops before it.
				holder.priceLeftText.setText(priceLeftStr+"."); 
				holder.priceRightText.setText(priceRightStr);
				
				
			} else {
				
				// 没有小数时右边显示00
				holder.priceLeftText.setText(priceStr);
				
				holder.priceRightText.setText("00");
				
			}
			
		}
		
		return convertView;
	}
	
}
