/*
 * Edits the user's contact details: name, phone, fax, address and email. On each resume the
 * session is checked, and if it is valid InformationLoadTask is run with the ids and the current
 * field strings, its result going to InformationLoadCallback. The save button calls submitInfo. It
 * reads the five edit fields, checks the session again and requires name and phone, then sends the
 * same seven values through InformationListTask to InformationUpdateCallback. Timeouts raise a
 * login dialog built by showTimeOutDialog.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.InformationListTask;
import com.jalmetor.asianfishingport.network.InformationLoadTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

/**
 * 功能简介：修改个人信息界面
 */
public class ChangeInfoActivity extends AFBaseActivity {
	
	private AFHeadBar headBar;// 顶部导航布局
	private RelativeLayout mainLayout;
	EditText nameEdit,phoneEdit,faxEdit,addressEdit,emailEdit;

	private String uid="",customerId="";
	/**
	 * These start empty and are only filled by submitInfo. On a later resume, loadUserInfo
	 * therefore sends the values last submitted instead of empty strings.
	 */
	String name="",phone="",fax="",address="",email="";
	// 自定义系统提示对话框对象
	AFDialogFactory dialogFactory;
	Context context;
	// 进度提示对话框
	AFProgDialog progDialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_changeinfo);
        // context must be set before the uid lookups and dialog construction below, which read it.
        context=this;
        uid=AFUtils.getUid(context);
        customerId=AFUtils.getCustomerId(context);
        progDialog = new AFProgDialog(context, "请等待");
        initHeadBar();
        initViews();
    }
	@Override
	protected void onResume() {
		super.onResume();  
		// Runs on every return to the screen, so the session is checked again and the info is
		// fetched again each time.
		loadUserInfo();  
	}
	
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setRightBtnText("保存");
		headBar.setRightBtnTextColor(getResources().getColor(R.color.white));
		headBar.setOnLeftButtonClickListener(new ChangeInfoLeftButtonListener(this));
		headBar.setOnRightButtonClickListener(new ChangeInfoRightButtonListener(this));
	}
	private void initViews() {
		mainLayout=(RelativeLayout)findViewById(R.id.rl_main);
		// A tap on the background goes to HideInputClickListener.
		mainLayout.setOnClickListener(new HideInputClickListener(this));
		nameEdit=(EditText)findViewById(R.id.et_name);
		phoneEdit=(EditText)findViewById(R.id.et_phone);
		faxEdit=(EditText)findViewById(R.id.et_chuanzhen);
		addressEdit=(EditText)findViewById(R.id.et_address);
		emailEdit=(EditText)findViewById(R.id.et_email);
	}
	 // 加载用户信息
		private void loadUserInfo() {
			uid = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
			// Timeout takes priority. Missing ids send the user to login and close this screen.
			// Otherwise the load runs.
			if (AFUtils.getIsTimeOut(context)) {
				showTimeOutDialog(context);
			}
			else if(AFUtils.isEmpty(uid)||AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
		        intent.setClass(context, AFLoginActivity.class);
		        startActivity(intent); 
	 	        finish();
			} else {
				InformationLoadTask loadTask= new InformationLoadTask(new InformationLoadCallback(this));
				// Arguments go in a fixed order: ids first, then name, phone, fax, address, email.
				// On the first resume the last five are all empty strings.
				loadTask.execute(uid, customerId, name, phone, fax, address, email);
			}
		}
	
		/**
		 * Copies the edit texts into the fields before any check, so even a rejected submit
		 * changes what the next loadUserInfo sends.
		 */
		final void submitInfo(){
			name=nameEdit.getText().toString();
			phone=phoneEdit.getText().toString();
			fax=faxEdit.getText().toString();
			address=addressEdit.getText().toString();
			email=emailEdit.getText().toString();
			uid=AFUtils.getUid(context);
			customerId=AFUtils.getCustomerId(context);
			if(AFUtils.getIsTimeOut(context)){
				showTimeOutDialog(context);
			}
			else if(AFUtils.isEmpty(uid)||AFUtils.isEmpty(customerId)){
				Intent intent = new Intent();
	            intent.setClass(context, AFLoginActivity.class);
	            // Here the screen is not finished, so back from login returns to the entered
	            // values.
	            startActivity(intent); 
			}
			else{
				Alarmreceiver.scheduleAlarm(context);
				// Only name and phone are required; fax, address and email may be sent empty.
				if (AFUtils.isEmpty(name)) {
					AFUtils.showToast(context, "请输入姓名");
				} else if(AFUtils.isEmpty(phone)){
					AFUtils.showToast(context, "请输入电话号码");
				} else{
					InformationListTask informationListTask=new InformationListTask(new InformationUpdateCallback(this));
					informationListTask.execute(uid, customerId, name, phone, fax, address, email);
				}
			}
		}
		
	// 自定义系统提示对话框
	public void showTimeOutDialog(Context context){
		// Shows nothing unless the timeout flag is set. One factory is reused, and its buttons get
		// new listeners on each call.
		if(AFUtils.getIsTimeOut(context)){
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
					"取消");  
			dialogFactory.tv_ok.setOnClickListener(new ChangeInfoTimeoutLoginClickListener(this,context));
			dialogFactory.tv_no.setOnClickListener(new ChangeInfoTimeoutCloseClickListener(this, context));
		}
	}
	
	/** 监听手机返回键 */
		@Override
		@SuppressLint("NewApi")
		public void onBackPressed() {
			Alarmreceiver.scheduleAlarm(context);
			super.onBackPressed();
		}
}
