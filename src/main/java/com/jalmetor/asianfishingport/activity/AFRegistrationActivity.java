/*
 * Registers an account by phone number and password, with an optional SMS code step. onCreate
 * reads the "isPhoneCode" extra into phoneCodeMode, which decides whether the code row is shown
 * and whether register checks the code. The code button sends a code only while phoneValid is true
 * and starts a 60 s countdown. register validates the inputs, hashes the password twice and starts
 * RegisterTask. When a child activity returns REGISTER_SUCCESS_RESULT_CODE, this activity returns
 * REGISTER_RESULT_CODE and finishes.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.PhoneCodeSender;
import com.jalmetor.asianfishingport.network.RegisterTask;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

public class AFRegistrationActivity extends AFBaseActivity implements View.OnClickListener{
	AFHeadBar headBar;
	EditText userNameEdit;
	private EditText passwordEdit;
	private EditText passwordAgainEdit;
	private EditText phoneCodeEdit;
	private EditText recommendCodeEdit;
	String userName;
	private String password;
	private String passwordAgain;
	private String phoneCode = "";
	private String recommendCode = "";
	private TextView commitText;
	private String passwordMd5;
	private LinearLayout phoneCodeLayout;
	private ImageView line3View, line4View;
	Context context;
	private LinearLayout mainLayout;
	AFProgDialog progDialog;
	Button phoneCodeBtn;
	/**
	 * Created on first use. cancelCountDown sets it back to null, so the next startCountDown
	 * builds a new timer.
	 */
	private CodeCountDownTimer countDownTimer;
	boolean phoneCodeReady = true;
	/**
	 * Starts false and is not assigned anywhere else in this class. While it is false, the code
	 * button shows a toast instead of sending a code.
	 */
	boolean phoneValid = false;
	private Intent intent;
	// "1" means a phone verification code is required
	private String phoneCodeMode = "1", phone;
	private void initHeadBar(){
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new RegistrationBackListener(this));
	}
	private void initViews(){
		mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		mainLayout.setOnClickListener(this);
		
		phoneCodeLayout = (LinearLayout) findViewById(R.id.ll_phoneCode);
		line3View = (ImageView) findViewById(R.id.line3);
		line4View = (ImageView) findViewById(R.id.line4);
		// Any phoneCodeMode other than "1", including null or empty, hides the code row and its
		// two divider lines.
		if(!AFUtils.isEmpty(phoneCodeMode) && phoneCodeMode.equals("1")){
			phoneCodeLayout.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
			line4View.setVisibility(View.VISIBLE);
		}else {
			phoneCodeLayout.setVisibility(View.GONE);
			line3View.setVisibility(View.GONE);
			line4View.setVisibility(View.GONE);
		}
		userNameEdit = (EditText) findViewById(R.id.et_userName);
		phoneCodeEdit = (EditText) findViewById(R.id.et_phoneCode);
		passwordEdit = (EditText) findViewById(R.id.et_pass);
		passwordAgainEdit = (EditText) findViewById(R.id.et_passagin);
		recommendCodeEdit = (EditText) findViewById(R.id.et_recommendCode);
		commitText = (TextView) findViewById(R.id.tv_commit);
		commitText.setOnClickListener(this);
		phoneCodeBtn = (Button) findViewById(R.id.btn_phoneCode);
		phoneCodeBtn.setOnClickListener(this);
		userNameEdit.addTextChangedListener(new RegistrationPhoneTextWatcher(this));
	}
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AFUtils.hideInput(context);
	}
	/**
	 * 60000 ms in 1000 ms steps gives 60 ticks. The timer starts and the button turns grey before
	 * the send request runs, so the countdown goes ahead even if that request fails.
	 */
	private void startCountDown(){
		if(countDownTimer == null){
			countDownTimer = new CodeCountDownTimer(this, 60000, 1000);
		}
		countDownTimer.start();
		if(phoneCodeBtn != null){
			phoneCodeBtn.setBackgroundResource(R.drawable.gray_corner);
		}
	}
	final void cancelCountDown(){
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	/**
	 * The phone number is read from the user name field. An empty value and a wrong format each
	 * get their own toast, and only a valid number starts the countdown and the send.
	 */
	private void sendPhoneCode(){
		phone = userNameEdit.getText().toString();
		if(phone == null || phone.equals("")){
			AFUtils.showToast(context, "请输入手机号");
		}else{
			if(!AFUtils.isMobileNum(phone)){
				AFUtils.showToast(context, "请输入正确的手机号");
			}else{
				startCountDown();
				new PhoneCodeSender(new VerifyCodeCallback(this)).execute(phone);
			}
		}
	}
	
	/**
	 * Checks run in this order, and only the first failure is shown: phone empty, phone format,
	 * code empty, code format, password empty, password rule (6 to 18 digits, letters or
	 * underscores, as the message says), confirmation empty, confirmation match.
	 */
	private void register(){
		userName = userNameEdit.getText().toString();
		phoneCode = phoneCodeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		passwordAgain = passwordAgainEdit.getText().toString();
		recommendCode = recommendCodeEdit.getText().toString();
		if(userName == null || userName.equals("")){
			AFUtils.showToast(context, "请输入手机号");
		}else{
			if(!AFUtils.isMobileNum(userName)){
				AFUtils.showToast(context, "请输入正确的手机号");
			}else if(AFUtils.isEmpty(phoneCode) && phoneCodeMode != null && phoneCodeMode.equals("1")){
				AFUtils.showToast(context, "请输入验证码");
			}else if(!AFUtils.isPhoneCode(phoneCode) && phoneCodeMode != null && phoneCodeMode.equals("1")){
				AFUtils.showToast(context, "请输入正确的验证码");
			}else if(password == null || password.equals("")){
				AFUtils.showToast(context, "请输入密码");
			}else if(!AFUtils.isPassWord(password)){
				AFUtils.showToast(context, "密码由6-18位数字、英文字母和下划线组成");
			}else if(passwordAgain == null || passwordAgain.equals("")){
				AFUtils.showToast(context, "请输入确认密码");
			}else if(!password.equals(passwordAgain)){
				AFUtils.showToast(context, "密码与确认密码不一致");
			}else{
				// Uses the same double MD5 as AFRegisterSuccessActivity. Only the hash goes to the
				// server.
				passwordMd5 = AFMD5.md5(AFMD5.md5(password));
				AFUtils.hideInput(context);
				RegisterTask task = new RegisterTask(new RegisterCallback(this));
				// The argument order must match what RegisterTask reads. recommendCode may be
				// empty.
				task.execute(userName, passwordMd5, recommendCode, phoneCode);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the child's success code up as REGISTER_RESULT_CODE and closes, so both screens
		// leave the stack together.
		if(resultCode == AFVariableUtils.REGISTER_SUCCESS_RESULT_CODE){
			setResult(AFVariableUtils.REGISTER_RESULT_CODE);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commit:
			register();
			break;
		case R.id.btn_phoneCode:
			AFUtils.hideInput(context);
			if(phoneValid){
				sendPhoneCode();
			}else {
				AFUtils.showToast(context, "请先输入手机号");
			}
			break;
		// Tapping the background layout hides the keyboard.
		case R.id.ll_main:
			AFUtils.hideInput(context);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is added, so this
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_registration);
		context = this;
		progDialog = new AFProgDialog(context, "注册中");
		intent = getIntent();
		if(intent != null){
			// getStringExtra returns null when the extra is missing. That overrides the default
			// "1", and initViews and register then treat the code as not required.
			phoneCodeMode = intent.getStringExtra("isPhoneCode");
		}
		initHeadBar();
		initViews();
	}
	
}
