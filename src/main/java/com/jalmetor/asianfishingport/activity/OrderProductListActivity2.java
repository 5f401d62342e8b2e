/*
 * Lists the products of an order and opens a product's detail page when it is tapped. The flow
 * matches OrderProductListActivity, but the extra is read as ArrayList<OrderProductListBean>.
 * Binding uses OrderDetailProductListAdapter with the same layout, activity_orderproductlist. A
 * missing "product_list" extra only shows a toast, so no adapter or click listener is attached.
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
import com.jalmetor.asianfishingport.bean.OrderProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import java.util.ArrayList;

/**
 * 订单商品列表
 * 
 */
public class OrderProductListActivity2 extends AFNetBaseActivity implements OnItemClickListener{
	
	private AFHeadBar headBar;
	private ListView listView;

	private Intent launchIntent;
	private Intent detailIntent;
	
	Context context;
	
	/**
	 * 商品列表
	 */
	private ArrayList<OrderProductListBean> productList;
	private OrderDetailProductListAdapter adapter;
	
	/**
	 * 初始化headBar
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new OrderDetailProductListLeftClickListener(this));
	}

	/**
	 * listView
	 */
	private void initListView(){
		// When productList is null, listView stays unassigned, so onItemClick cannot fire with a
		// null list.
		if(productList == null){
			AFUtils.showToast(context, "抱歉，无法查看数据");
		}else{
			listView = (ListView) findViewById(R.id.listview);
			adapter = new OrderDetailProductListAdapter(this, context, productList);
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
	    	// Unchecked cast: the caller must put a list of OrderProductListBean under
	    	// "product_list", or the cast or a later element access fails.
	    	productList = (ArrayList<OrderProductListBean>) launchIntent.getSerializableExtra("product_list");
	    }
	    
	    initHeadBar();
	    initListView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The list position maps straight to the list index, with no header offset.
		Alarmreceiver.scheduleAlarm(context);
		if(detailIntent == null){
			detailIntent = new Intent();
			detailIntent.setClass(context, ProductDetailActivity.class);
		}
		// Only the product id is passed on. The same intent is reused, and its "pid" is replaced
		// on each tap.
		detailIntent.putExtra("pid", productList.get(position).getProduct_id());
		startActivity(detailIntent);
	}
	
}
