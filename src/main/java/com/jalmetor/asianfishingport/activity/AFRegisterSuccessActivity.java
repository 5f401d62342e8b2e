/*
 * Collects delivery details for a newly registered account (receiver name, phone,
 * province/city/county, street) together with the account password, and submits them to the server
 * with the password hashed. onCreate reads the stored uid and customer id, builds the head bar and
 * the three address wheels, then requests any existing receiver info. Tapping the address row
 * hides the keyboard and requests the province list. The list callbacks and wheel listeners all
 * hold this activity and share its package-private fields. submitRegistration reads those fields,
 * checks them in a fixed order and sends them only when all checks pass. Pressing back returns
 * REGISTER_SUCCESS_RESULT_CODE to the caller.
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
import com.jalmetor.asianfishingport.common.AFVariableUtils;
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

public class AFRegisterSuccessActivity extends AFBaseActivity implements View.OnClickListener{
	private AFHeadBar headBar;
	EditText receiverEdit;
	EditText receiverPhoneEdit;
	EditText streetEdit;
	EditText passwordEdit;
	TextView receiverAddressText;
	private RelativeLayout receiverAddressLayout;
	Context context;
	AFProgDialog progDialog;
	AFDialogFactory dialogFactory;
	
	LinearLayout wheelLayout;
	WheelView provinceWheel;
    WheelView cityWheel;
    WheelView countyWheel;
    ArrayList<ProvinceBean> provinces;
	ArrayList<CityBean> cities;
	ArrayList<CountyBean> counties;
	ProvinceWheelAdapter provinceAdapter;
	CityWheelAdapter cityAdapter;
	CountyWheelAdapter countyAdapter;
	boolean provinceScrolling = false;
    boolean cityScrolling = false;
    boolean countyScrolling = false;
    /**
     * The selected province, city and county start empty. submitRegistration treats an empty
     * provinceId, cityId or countyId as no selection and shows the "choose province/city/county"
     * toast.
     */
    String provinceName = "";
    String provinceId = "";
    String cityName = "";
    String cityId = "";
    String countyName = "";
    String countyId = "";
    int previousSize = 0;
    /**
     * Padding entries for the city and county lists. onCreate creates each one only if it is null
     * and gives both city entries an empty id and name; the county entries are created there but
     * get no values in this class.
     */
    CityBean firstBlankCity;
    CityBean lastBlankCity;
    CountyBean firstBlankCounty;
    CountyBean lastBlankCounty;
    
    private String uid = "";
	private String customerId = "";
	String receiverName = "";
	String receiverPhone = "";
	String street = "";
	private String password = "";
	private String passwordMd5 = "";
	StringBuffer addressBuffer;
	
	/**
	 * Labels the right button "save" (保存) in white. Both button listeners are constructed with
	 * this activity, so they can call its methods, such as submitRegistration.
	 */
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setRightBtnText("保存");
		headBar.setRightBtnTextColor(getResources().getColor(R.color.white));
		headBar.setOnLeftButtonClickListener(new RegisterSuccessLeftButtonListener(this));
		headBar.setOnRightButtonClickListener(new RegisterSuccessRightButtonListener(this));
	}
	
	private void initViews(){
		receiverEdit = (EditText) findViewById(R.id.et_receiver);
		receiverPhoneEdit = (EditText) findViewById(R.id.et_receiverphone);
		streetEdit = (EditText) findViewById(R.id.et_street);
		passwordEdit = (EditText) findViewById(R.id.et_inputpassword);
		receiverAddressText = (TextView) findViewById(R.id.tv_receiveraddress);
		receiverAddressLayout = (RelativeLayout) findViewById(R.id.rl_receiveraddress);
		receiverAddressLayout.setOnClickListener(this);
		
		wheelLayout = (LinearLayout) findViewById(R.id.ll_wheel);
		// The wheel panel starts hidden, so the address picker is not shown when the screen opens.
		wheelLayout.setVisibility(View.GONE);
		
		provinceWheel = (WheelView) findViewById(R.id.province);
		// All three wheels show 7 rows, so they stay aligned side by side.
		provinceWheel.setVisibleItems(7);
		cityWheel = (WheelView) findViewById(R.id.city);
		cityWheel.setVisibleItems(7);
		countyWheel = (WheelView) findViewById(R.id.county);
		countyWheel.setVisibleItems(7);
		
		provinceWheel.addChangingListener(new ProvinceWheelChangeListener(this));
		provinceWheel.addScrollingListener(new ProvinceWheelScrollListener(this));
		cityWheel.addChangingListener(new CityWheelChangeListener(this));
		cityWheel.addScrollingListener(new CityWheelScrollListener(this));
		countyWheel.addChangingListener(new CountyWheelChangeListener(this));
		countyWheel.addScrollingListener(new CountyWheelScrollListener(this));
	}
	
	private void loadProvinceList(){
		new ProvinceListTask(new ProvinceListCallback(this)).execute();
	}
	void loadCityList(String provinceId){
		new CityListTask(new CityListCallback(this)).execute(provinceId);
	}
	/**
	 * Sends no request for an empty cityId, so an unset city or an entry with an empty id leaves
	 * the county list unchanged.
	 */
	final void loadCountyList(String cityId){
		if(!AFUtils.isEmpty(cityId)){
			new CountyListTask(new CountyListCallback(this)).execute(cityId);
		}
	}
	/**
	 * Uses the uid and customerId read in onCreate. If either is empty, only the login toast is
	 * shown and no request starts.
	 */
	private void loadUserInfo(){
		if(AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)){
			AFUtils.showToast(context, "请您先登录");
		}else {
			new ReceiverInfoTask(new RegisterSuccessReceiverInfoCallback(this)).execute(uid,customerId);		}
	}
	/**
	 * Reads every input again, along with the stored uid and customerId, at the time of
	 * submission, so the values from onCreate are refreshed. The password is hashed before
	 * validation runs, so passwordMd5 is computed even when the field is empty.
	 */
	final void submitRegistration(){
		receiverName = receiverEdit.getText().toString();
		receiverPhone = receiverPhoneEdit.getText().toString();
		street = streetEdit.getText().toString();
		password = passwordEdit.getText().toString();
		// the password is sent hashed twice
		passwordMd5 = AFMD5.md5(AFMD5.md5(password));
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		// The timeout check comes before everything else. When it reports true, only the timeout
		// dialog appears and no field is validated.
		if(AFUtils.getIsTimeOut(context)){
			showTimeoutDialog(context);
		}else{
			if(!AFUtils.isEmpty(uid) && !AFUtils.isEmpty(customerId)){
				// The alarm is scheduled on every submit with a valid login, even when a field
				// check below then fails.
				Alarmreceiver.scheduleAlarm(context);
				if(AFUtils.isEmpty(receiverName)){
					AFUtils.showToast(context, "请输入收货人姓名");
				}else if(AFUtils.isEmpty(receiverPhone)){
					AFUtils.showToast(context, "请输入收货人电话");
				}else if(AFUtils.isEmpty(provinceId) || AFUtils.isEmpty(cityId) 
						|| AFUtils.isEmpty(countyId) ){
					AFUtils.showToast(context, "请选择省市区");
				}else if(AFUtils.isEmpty(street)){
					AFUtils.showToast(context, "请输入街道名称");
				}else if(AFUtils.isEmpty(password)){
					AFUtils.showToast(context, "请输入账号密码");
				}else{
					// The argument order must match what SaveReceiveInfoTask reads. Only
					// passwordMd5 is sent, never the plain password.
					new SaveReceiveInfoTask(new RegisterSuccessSubmitCallback(this)).execute(uid,customerId,receiverName,receiverPhone,provinceId
							,cityId,countyId,street,passwordMd5);
				}
			}else{
				// A missing uid or customerId opens the login screen. This activity is not
				// finished, so it is still there when the user comes back.
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Checks the timeout flag again, so a call made when the flag is false does nothing. The
	 * factory is created once and reused. The dialog and both click listeners are set up again on
	 * each call.
	 */
	public void showTimeoutDialog(Context context){
		if(AFUtils.getIsTimeOut(context)){
			if(dialogFactory == null){
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new RegisterSuccessLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new RegisterSuccessTimeOutDismissClickListener(this, context));
		}
	}	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed, which finishes the activity, so the caller
		// receives it. AFRegistrationActivity responds to this code by finishing itself as well.
		Alarmreceiver.scheduleAlarm(context);
		setResult(AFVariableUtils.REGISTER_SUCCESS_RESULT_CODE);
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.rl_receiveraddress:
				// Only the address row is handled here. Hiding the keyboard first keeps it from
				// covering the picker.
				AFUtils.hideInput(context);
				loadProvinceList();
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_registersuccess);
		if(firstBlankCity == null){
			firstBlankCity = new CityBean();
		}
		if(lastBlankCity == null){
			lastBlankCity = new CityBean();
		}
		if(firstBlankCounty == null){
			firstBlankCounty = new CountyBean();
		}
		if(lastBlankCounty == null){
			lastBlankCounty = new CountyBean();
		}
		firstBlankCity.setCity_id("");
		firstBlankCity.setCity_name("");
		lastBlankCity.setCity_id("");
		lastBlankCity.setCity_name("");
		// context must be assigned before the uid and customer id reads and before the progress
		// dialog, because all of them use it.
		context = this;
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		progDialog = new AFProgDialog(context, "请等待");
		initHeadBar();
		initViews();
		// Runs after initHeadBar and initViews, so every view field is set before the request
		// starts.
		loadUserInfo();
	}

}
