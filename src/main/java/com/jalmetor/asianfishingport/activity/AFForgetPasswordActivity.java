/*
 * Screen for resetting a forgotten password with an SMS code. Tapping the code button first
 * requires phoneEntered and a valid number. It then starts a 60-second lock on the button and
 * sends PasswordSmsTask. Tapping commit runs a chain of field checks, hashes the password and
 * sends ForgotPasswordTask. The request results go to callback objects that receive this activity.
 * phoneEntered, phoneCodeButton and progressDialog are package-visible and are not changed here
 * after setup.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.PasswordSmsTask;
import com.jalmetor.asianfishingport.network.ForgotPasswordTask;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

/**
 * 忘记密码界面
 */
public class AFForgetPasswordActivity extends AFBaseActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, because title
		// features must be set before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_forgetpassword);
		context = AFForgetPasswordActivity.this;
		progressDialog = new AFProgDialog(context,"提交中");
		initViews();
		initHeadBar();
	}
	
	/**
	 * 标题栏
	 */
	AFHeadBar headBar;
	
	private void initHeadBar(){
		headBar = (AFHeadBar)findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new ForgetPasswordLeftListener(this));
	}
	Context context;
	
	/**
	 * 主界面
	 */
	private LinearLayout mainLayout;
	/**
	 * 用户名输入框
	 */
	EditText userNameInput;
	/**
	 * 验证码输入框
	 */
	private EditText phoneCodeInput;
	/**
	 * 密码输入框
	 */
	private EditText passwordInput;
	/**
	 * 确认密码输入框
	 */
	private EditText confirmPasswordInput;
	/**
	 * 提交按钮
	 */
	private TextView commitView;
	/**
	 * 获取验证码按钮
	 */
	Button phoneCodeButton;
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		mainLayout = (LinearLayout)findViewById(R.id.ll_main);
		// Tapping the background layout is routed to onClick, which hides the soft keyboard.
		mainLayout.setOnClickListener(this);
		userNameInput = (EditText)findViewById(R.id.et_userName);
		phoneCodeInput = (EditText)findViewById(R.id.et_phoneCode);
		passwordInput = (EditText)findViewById(R.id.et_pass);
		confirmPasswordInput = (EditText)findViewById(R.id.et_passagin);
		commitView = (TextView)findViewById(R.id.tv_commit);
		commitView.setOnClickListener(this);
		phoneCodeButton = (Button)findViewById(R.id.btn_phoneCode);//获取验证码按钮
		phoneCodeButton.setOnClickListener(this);
		
		/**
		 * 用户输入手机号的监听器
		 */
		userNameInput.addTextChangedListener(new ForgetPasswordPhoneTextWatcher(this));
	}
	
	/**
	 * 用来控制重新获取验证码
	 */
	private ForgetPasswordCountDownTimer countDownTimer;
	
	/**
	 * 获取验证码后，开启一个一分钟倒计时，一分钟之内不能重新获取验证码
	 */
	private void startCountDown(){
		// The timer is built once and reused. It runs for 60000 ms with a 1000 ms tick, which
		// gives 60 ticks. cancelCountDown nulls it, so the next call builds a fresh timer.
		if(countDownTimer == null){
			countDownTimer = new ForgetPasswordCountDownTimer(this,60000, 1000);
		}
		countDownTimer.start();
		if(phoneCodeButton != null){
			// The button is grayed out here, but nothing in this method restores its background
			// afterwards.
			phoneCodeButton.setBackgroundResource(R.drawable.gray_corner);
		}
	}
	
	/**
	 * Stops the countdown and drops the timer. Calling it when no timer exists does nothing.
	 */
	final void cancelCountDown(){
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	/**
	 * 到网络获取验证码
	 */
	private String phoneInput;
	private void sendPhoneCode(){
		phoneInput=userNameInput.getText().toString();
	
		// An empty number and a badly formed number each get their own toast, and neither sends a
		// request.
		if(phoneInput == null || phoneInput.equals("")){
			AFUtils.showToast(context, "请输入手机号");
		}else{
			if(!AFUtils.isMobileNum(phoneInput)){
				AFUtils.showToast(context, "请输入正确的手机号");
			}else{
				// The countdown starts before the request is sent, so the button stays locked even
				// if sending fails.
				startCountDown();//开始倒计时
				new PasswordSmsTask(new ForgetPasswordCallback(this)).execute(phoneInput);
			}
		}
	}
	
	//密码加密后的结果
	private String encryptedPassword;
	//再次输入的密码
	private String confirmPassword;
	//中间变量，输入的手机号
	String phoneNum;
	//中间变量，输入的密码
	String password;
	//中间变量，输入的验证码
	private String phoneCode;
	/**
	 * 提交重置密码信息
	 */
	private void submitReset(){
		phoneNum = userNameInput.getText().toString();
		phoneCode=phoneCodeInput.getText().toString();
		password=passwordInput.getText().toString();
		confirmPassword=confirmPasswordInput.getText().toString();
		// Checks run in a fixed order: phone empty, phone format, code empty, code format,
		// password empty, password format, confirmation. Only the first failure shows a toast, and
		// nothing is sent.
		if(phoneNum == null || phoneNum.equals("")){
			AFUtils.showToast(context, "请输入手机号");
		}else{
			if(!AFUtils.isMobileNum(phoneNum)){//判断是否是电话号码
				AFUtils.showToast(context, "请输入正确的手机号");
			}else{
				if(phoneCode == null || phoneCode.equals("")){
					AFUtils.showToast(context, "请输入验证码");
				}else{
					if(!AFUtils.isPhoneCode(phoneCode)){//判断验证码的格式
						AFUtils.showToast(context, "请输入正确的验证码");
					}else{
						if(password == null || password.equals("")){
							AFUtils.showToast(context, "请输入新密码");
						}else{
							if(!AFUtils.isPassWord(password)){//判断密码的格式
								AFUtils.showToast(context, "密码由6-18位数字、英文字母和下划线组成");
							}else{
								// The confirmation must match the password exactly. Being empty or
								// different gives the same message.
								if(confirmPassword == null || confirmPassword.equals("")
										|| !confirmPassword.equals(password)){
									AFUtils.showToast(context, "两次密码不符");
								}else{
									//将密码进行加密传输
									encryptedPassword = AFMD5.md5(AFMD5.md5(password));
									// The password is hashed with AFMD5.md5, and that result is
									// hashed again before sending. The arguments go in the order
									// phone, hashed password, code.
									new ForgotPasswordTask(new ForgetPasswordResetCallback(this))
									.execute(phoneNum,encryptedPassword,phoneCode);//网络请求重置密码
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_main :
			AFUtils.hideInput(this);
			break;
		case R.id.tv_commit :
			submitReset();//提交重置密码信息
			break;
		case R.id.btn_phoneCode :
			AFUtils.hideInput(this);//收起输入法
			// phoneEntered starts false, and nothing in this class sets it, so another class must
			// set it before a code can be sent.
			if(phoneEntered){//判断用户已经输入了手机号，否则不能发送验证码
				sendPhoneCode();
			}else{
				AFUtils.showToast(context, "请先输入手机号");
			}
			break;
		}
	}
	
	//判断用户是否输入了手机号
	boolean phoneEntered=false;
	
	/**
	 * 进度条对话框
	 */
	AFProgDialog progressDialog;
	//获取验证码的开关
	boolean ready = true;
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The keyboard is hidden after the back handling, using the stored context.
		AFUtils.hideInput(context);
	}
}
