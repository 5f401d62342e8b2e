/*
 * Lists the products in a cart-style order and opens a product's detail page when it is tapped.
 * onCreate builds the detail intent, reads a serialized ArrayList<TrolleyListBean> from the
 * "product_list" extra and binds it to OrderProductListAdapter. If that extra is missing, only a
 * toast is shown. The list then gets neither an adapter nor a click listener, so onItemClick never
 * runs.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import java.util.ArrayList;

/**
 * 订单商品列表
 * 
 */
public class OrderProductListActivity extends AFNetBaseActivity implements OnItemClickListener{
	
	private AFHeadBar headBar;
	private ListView listView;

	private Intent launchIntent;
	private Intent detailIntent;
	
	Context context;
	
	/**
	 * 商品列表
	 */
	private ArrayList<TrolleyListBean> productList;
	private OrderProductListAdapter adapter;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new OrderProductListLeftButtonListener(this));
	}

	/**
	 * listView
	 */
	private void initListView(){
		// A null list leaves listView unassigned, which keeps onItemClick from being reached with
		// a null productList.
		if(productList == null){
			AFUtils.showToast(context, "抱歉，无法查看数据");
		}else{
			listView = (ListView) findViewById(R.id.listview);
			adapter = new OrderProductListAdapter(this, context, productList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Alarmreceiver.scheduleAlarm(context);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_orderproductlist);   
	    
	    context = this;
	    detailIntent = new Intent();
		detailIntent.setClass(this, ProductDetailActivity.class);
	    
	    launchIntent = getIntent();
	    if(launchIntent != null){
	    	// Unchecked cast: a "product_list" extra of another serializable type fails at this
	    	// cast or at first use.
	    	productList = (ArrayList<TrolleyListBean>) launchIntent.getSerializableExtra("product_list");
	    }
	    
	    initHeadBar();
	    initListView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Unlike NextCategoryActivity, the list position is used directly as the index, so row 0
		// maps to productList[0].
		Alarmreceiver.scheduleAlarm(context);
		if(detailIntent == null){
			detailIntent = new Intent();
			detailIntent.setClass(context, ProductDetailActivity.class);
		}
		// The reused intent's "pid" extra is overwritten on each tap.
		detailIntent.putExtra("pid", productList.get(position).getProduct_id());
		startActivity(detailIntent);
	}
	
}
