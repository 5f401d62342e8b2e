/*
 * Lets a logged-in user edit the delivery address: receiver name and phone, a province, city and
 * county picked on three wheels, a street, and the account password. On every resume the session
 * is checked again and the stored receiver info is fetched through ReceiverInfoTask. Tapping the
 * address row fetches provinces, and loadCityList and loadCountyList fetch the next level for a
 * chosen parent; each task reports to its own callback object built with this activity. The
 * package-private fields are reachable from those callbacks and wheel listeners, which share this
 * package. submitAddress then checks the fields and sends them with the password hashed through
 * SaveReceiveInfoTask.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CityBean;
import com.jalmetor.asianfishingport.bean.CountyBean;
import com.jalmetor.asianfishingport.bean.ProvinceBean;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CityListTask;
import com.jalmetor.asianfishingport.network.CountyListTask;
import com.jalmetor.asianfishingport.network.ProvinceListTask;
import com.jalmetor.asianfishingport.network.ReceiverInfoTask;
import com.jalmetor.asianfishingport.network.SaveReceiveInfoTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;
import com.jalmetor.asianfishingport.wheel.WheelView;

import java.util.ArrayList;

/**
 * 功能简介：收货地址管理界面
 */
public class ChangeAddressActivity extends AFBaseActivity implements View.OnClickListener {
	private AFHeadBar headBar;// 顶部导航布局
	private RelativeLayout mainLayout;
	EditText receiverEdit,phoneEdit,streetEdit,passwordEdit;
	TextView addressText;
	private RelativeLayout addressLayout;
	
	
	LinearLayout wheelLayout;
	WheelView provinceWheel, cityWheel, countyWheel; 
	ArrayList<ProvinceBean> provinces;// 省份集合
	ArrayList<CityBean> cities;// 城市集合
	ArrayList<CountyBean> counties;//区县集合
	ChangeAddressProvinceWheelAdapter provinceAdapter;
	ChangeAddressCityWheelAdapter cityAdapter;
	ChangeAddressCountyWheelAdapter countyAdapter;
	boolean provinceScrolling = false;// 判断省份wheel是否在滚动中
	boolean cityScrolling = false;// 判断城市wheel是否在滚动中
	boolean countyScrolling = false;//判断区县wheel是否在滚动中
	/**
	 * Chosen names and ids of the three levels all start as empty strings, and submitAddress
	 * refuses to send while any of the three ids is still empty.
	 */
	String provinceName="";
	String provinceId="";
	String cityName="";
	String cityId="";
	String countyName="";
	String countyId="";
	StringBuffer addressBuffer;
	/**
	 * Placeholder beans for the city and county wheels.
	 */
	CityBean firstBlankCity;
	CityBean lastBlankCity;
	CountyBean firstBlankCounty;
	CountyBean lastBlankCounty;
	int previousSize = 0;

	
	private String uid="",customerId="";
	String receiverName="",receiverPhone="",street="";
	private String password="",md5Password="";
	
	// 自定义系统提示对话框对象
	AFDialogFactory dialogFactory;
	Context context;
	// 进度提示对话框
	AFProgDialog progDialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.afactivity_registersuccess);
        // The placeholder beans are created before any list can load. The two city placeholders
        // get an empty id and name, and an empty city id is what loadCountyList skips.
        if (firstBlankCity == null)
			firstBlankCity = new CityBean();
		if (lastBlankCity == null)
			lastBlankCity = new CityBean();
		if (firstBlankCounty==null) 
			firstBlankCounty = new CountyBean();
		if (lastBlankCounty==null) 
			lastBlankCounty = new CountyBean();
		firstBlankCity.setCity_id("");
		firstBlankCity.setCity_name("");
		lastBlankCity.setCity_id("");
		lastBlankCity.setCity_name("");
        // context must be set first, because the uid lookups and the progress dialog below all
        // read it.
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
		// Runs on every return to the screen, so a timed-out session or missing ids are caught
		// before the user goes on editing.
		loadUserInfo();   
	}
	
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setRightBtnText("保存");
		headBar.setRightBtnTextColor(getResources().getColor(R.color.white));
		headBar.setOnLeftButtonClickListener(new ChangeAddressBackListener(this));
		headBar.setOnRightButtonClickListener(new ChangeAddressRightButtonListener(this));
	}
	private void initViews() {
		mainLayout=(RelativeLayout)findViewById(R.id.rl_main);
		mainLayout.setOnClickListener(this);
		
		receiverEdit=(EditText)findViewById(R.id.et_receiver);
		phoneEdit=(EditText)findViewById(R.id.et_receiverphone);
		streetEdit=(EditText)findViewById(R.id.et_street);
		passwordEdit=(EditText)findViewById(R.id.et_inputpassword);
		addressText=(TextView)findViewById(R.id.tv_receiveraddress);
		addressLayout=(RelativeLayout)findViewById(R.id.rl_receiveraddress);
		addressLayout.setOnClickListener(this);
		wheelLayout = (LinearLayout) findViewById(R.id.ll_wheel);
		// The wheel block starts hidden; each wheel shows seven rows, and no adapter is set here.
		wheelLayout.setVisibility(View.GONE);
		provinceWheel = (WheelView) findViewById(R.id.province);
		provinceWheel.setVisibleItems(7);
		cityWheel = (WheelView) findViewById(R.id.city);
		cityWheel.setVisibleItems(7);
		countyWheel = (WheelView) findViewById(R.id.county);
		countyWheel.setVisibleItems(7);

		// Each wheel gets a change listener and a scroll listener, all built with this activity.
		provinceWheel.addChangingListener(new ChangeAddressProvinceWheelChangeListener(this));
		provinceWheel.addScrollingListener(new ChangeAddressProvinceWheelScrollListener(this));
		cityWheel.addChangingListener(new ChangeAddressCityWheelChangeListener(this));
		cityWheel.addScrollingListener(new ChangeAddressCityWheelScrollListener(this));
		countyWheel.addChangingListener(new ChangeAddressCountyWheelChangeListener(this));
		countyWheel.addScrollingListener(new ChangeAddressCountyWheelScrollListener(this));
	}
	
	/**
	 * Sends no request for an empty city id, such as a placeholder city. Otherwise the county list
	 * for that id is delivered to ChangeAddressCountyLoadCallback.
	 */
	final void loadCountyList(String sCityId) {
		if (!AFUtils.isEmpty(sCityId)) {
			Alarmreceiver.scheduleAlarm(context);
			new CountyListTask(new ChangeAddressCountyLoadCallback(this)).execute(sCityId);
		}
	}
	 // 加载用户信息
 		private void loadUserInfo() {
 			uid = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
 			 
 			// Timeout is checked before the ids, so a timed-out session always gets the dialog,
 			// even when the ids are also missing.
 			if (AFUtils.getIsTimeOut(context)) {
 				showTimeOutDialog(context);
 			}
 			else if(AFUtils.isEmpty(uid)||AFUtils.isEmpty(customerId)){
 				Intent intent = new Intent();
 		        intent.setClass(context, AFLoginActivity.class);
 		        startActivity(intent); 
 		        // finish removes this screen, so leaving the login screen does not return to an
 		        // address form without a session.
 		        finish();
 			} else {
 				ReceiverInfoTask receiverInfoTask = new ReceiverInfoTask(new ChangeAddressReceiverInfoCallback(this));
 				receiverInfoTask.execute(uid, customerId);
 			}
 		}
	 
	final void submitAddress(){
		// All inputs and the session ids are read again on each submit, so edits made since
		// onResume are used.
		receiverName=receiverEdit.getText().toString();
		receiverPhone=phoneEdit.getText().toString();
		street=streetEdit.getText().toString();			
		password=passwordEdit.getText().toString();
		// The password is hashed, and that hash is hashed again. Only the result is sent, and only
		// when the raw password is non-empty.
		md5Password = AFMD5.md5(AFMD5.md5(password)); 
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}
		else if(AFUtils.isEmpty(uid)||AFUtils.isEmpty(customerId)){
			Intent intent = new Intent();
            intent.setClass(context, AFLoginActivity.class);
            // Unlike loadUserInfo, this path does not call finish, so pressing back from login
            // returns to the filled form.
            startActivity(intent); 
		}
		else{
			Alarmreceiver.scheduleAlarm(context);
			// Only the first missing field is reported, checked in this order: name, phone, all
			// three region ids, street, password.
			if (AFUtils.isEmpty(receiverName)) {
				AFUtils.showToast(context, "请输入收货人姓名");
			} else if(AFUtils.isEmpty(receiverPhone)){
				AFUtils.showToast(context, "请输入收货人电话");
			}
			else if (AFUtils.isEmpty(provinceId)||AFUtils.isEmpty(cityId)||AFUtils.isEmpty(countyId)) {
				AFUtils.showToast(context, "请选择省市区");
			} 
			else if (AFUtils.isEmpty(street)) {
				AFUtils.showToast(context, "请输入街道名称");
			} 
			else if (AFUtils.isEmpty(password)) {
				AFUtils.showToast(context, "请输入账号密码");
			} 
			else {
				SaveReceiveInfoTask submitTask = new SaveReceiveInfoTask(new ChangeAddressCallback(this));
				// The task receives nine strings in this order, ending with the double-hashed
				// password. The result goes to ChangeAddressCallback.
				submitTask.execute(uid, customerId, receiverName, receiverPhone,provinceId,cityId, countyId, street, md5Password);
			}
		}
	}
	
	
	/**
	 * Unlike loadCountyList, this sends the request even for an empty province code.
	 */
	void loadCityList(String provinceCode) {
		Alarmreceiver.scheduleAlarm(context);
		CityListTask cityListTask = new CityListTask(new ChangeAddressCityLoadCallback(this));
		cityListTask.execute(provinceCode);
	}
	
	private void loadProvinceList() {
		Alarmreceiver.scheduleAlarm(context);
		ProvinceListTask provinceTask=new ProvinceListTask(new ChangeAddressProvinceListCallback(this));
		provinceTask.execute();
	}
	// 自定义系统提示对话框
		public void showTimeOutDialog(Context context){
			// The timeout is checked again here, so a call without a timeout shows nothing. The
			// factory is made once and reused.
			if(AFUtils.getIsTimeOut(context)){
				if (dialogFactory == null) {
					dialogFactory = new AFDialogFactory(context);
				}
				dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
						"取消");  
				// Button listeners are attached after createMakeSureDialog on every call and bound
				// to this activity and the given context.
				dialogFactory.tv_ok.setOnClickListener(new ChangeAddressTimeoutLoginClickListener(this,context));
				dialogFactory.tv_no.setOnClickListener(new ChangeAddressTimeoutCloseClickListener(this, context));
			}
		}
		
		
		/** 监听手机返回键 */
		@Override
		@SuppressLint("NewApi")
		public void onBackPressed() {
			Alarmreceiver.scheduleAlarm(context);
			super.onBackPressed();
		}
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.rl_main:
				Alarmreceiver.scheduleAlarm(context);
				AFUtils.hideInput(context);
				break;
			case R.id.rl_receiveraddress:
				// Tapping the address row hides the keyboard and starts the province fetch, which
				// begins the province-city-county chain.
				AFUtils.hideInput(context);
					loadProvinceList();
				break;
			
			}
		}
}
