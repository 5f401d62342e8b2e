/*
 * Feeds a list view with one row per bank account entry from the list handed in by the offline pay
 * screen. getView inflates a row only when no recycled view is given. It then caches the row's
 * text views in a BankListViewHolder stored as the view's tag, and on reuse reads them back from
 * the tag instead of searching the layout again. Every call then sets the divider lines by
 * position and fills the three text fields from the bean at that position, so recycled rows never
 * keep stale content.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.BankListBean;
import com.jalmetor.asianfishingport.common.AFUtils;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter {

	final PayTypeDownActivity activity;
	
	private Context context;
	private LayoutInflater inflater;
	BankListViewHolder holder;
	private ArrayList<BankListBean> bankList;
	
	/**
	 * The list is stored as given, not copied, so later changes to the caller's list appear on the
	 * next redraw; its elements must be BankListBean, or reading them in getView fails with a cast
	 * error.
	 */
	public BankListAdapter(PayTypeDownActivity activity, Context mContext, ArrayList bankList){
		this.activity = activity;
		context = mContext;
		inflater = LayoutInflater.from(context);
		this.bankList = bankList;
	}
	
	public int getCount(){
		return bankList.size();
	}
	
	public Object getItem(int position){
		return null;
	}
	
	public long getItemId(int position){
		return 0;
	}
	
	/**
	 * The holder field is overwritten on every call and only points at the row being built; the
	 * tag on each view is what ties a row to its own holder.
	 */
	public View getView(final int position, View convertView, ViewGroup parent){
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_paytypedown, null);
			holder = new BankListViewHolder(this);
			holder.cName = (TextView) convertView.findViewById(R.id.tv_cname);
			holder.number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.yName = (TextView) convertView.findViewById(R.id.tv_yname);
			holder.topLine = (TextView) convertView.findViewById(R.id.tv_top);
			holder.bottomLine = (TextView) convertView.findViewById(R.id.tv_bottom);
			convertView.setTag(holder);
		}else{
			holder = (BankListViewHolder) convertView.getTag();
		}
		
		// Only the first row shows the top line and only the last row shows the bottom line; with
		// a single row the first branch wins, so that row's bottom line stays hidden.
		if(position == 0){
			holder.topLine.setVisibility(View.VISIBLE);
			holder.bottomLine.setVisibility(View.GONE);
		}else if(position == bankList.size() - 1){
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.topLine.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
		}
		
		// An empty value clears its text, so a reused row shows nothing of the bank it showed before.
		if(!AFUtils.isEmpty(bankList.get(position).getName())){
			holder.cName.setText(bankList.get(position).getName());
		}else{
			holder.cName.setText("");
		}
		if(!AFUtils.isEmpty(bankList.get(position).getNo())){
			holder.number.setText(bankList.get(position).getNo());
		}else{
			holder.number.setText("");
		}
		if(!AFUtils.isEmpty(bankList.get(position).getKhh())){
			holder.yName.setText(bankList.get(position).getKhh());
		}else{
			holder.yName.setText("");
		}
		
		return convertView;
	}
	
}
