/*
 * Result screen shown after an order is submitted. It displays the product name passed in the
 * "productname" extra, and its head bar's left button is handled by PayResultLeftClickListener.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

/**
 * 支付结果（线下转账订单已提交）
 * 
 */
public class PayResultActivity extends AFBaseActivity{

	private AFHeadBar headBar;
	private TextView productNameView;
	
	private String productName;
	
	Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_payresult);   
	    
	    // Set before the head bar listener is created, because PayResultLeftClickListener reads
	    // this field when clicked.
	    context = this;
	    if(getIntent() != null){
	    	// Stays null when the extra is absent, and the isEmpty check below handles that.
	    	productName = getIntent().getStringExtra("productname");
	    }
	    
	    headBar = (AFHeadBar) findViewById(R.id.headbar);
	    headBar.setOnLeftButtonClickListener(new PayResultLeftClickListener(this));
	    productNameView = (TextView) findViewById(R.id.tv_product_name);
	    // An empty or absent name leaves the layout's default text in place.
	    if(!AFUtils.isEmpty(productName)){
	    	productNameView.setText(productName);
	    }
	}
	
}
