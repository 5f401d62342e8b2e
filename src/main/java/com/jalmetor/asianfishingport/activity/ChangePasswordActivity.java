/*
 * Lets a logged-in user change the password through three fields: old, new and new again. The
 * change button and the background tap both go through onClick. The button calls submitChange,
 * which checks the session, requires all three fields and a matching pair of new passwords, then
 * double-hashes each value and sends them through ChangePasswordTask to ChangePasswordCallback.
 * Unlike the other edit screens, nothing is loaded on resume; the session is only checked at
 * submit.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFMD5;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.ChangePasswordTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

/**
 * 功能简介：修改密码界面
 */
public class ChangePasswordActivity extends AFBaseActivity implements View.OnClickListener {
	private AFHeadBar headBar;// 顶部导航布局
	private RelativeLayout mainLayout;
	private EditText oldPassEdit, newPassEdit, newPassAgainEdit;
	private Button changeButton;
	
	/**
	 * Raw inputs and their hashed forms are kept as fields. They are refreshed on every
	 * submitChange.
	 */
	private String oldPass="",newPass="",newPassAgain="";
	private String oldPassMd5="",newPassMd5="",newPassAgainMd5="";
	private String uid="",customerId="";

	// 自定义系统提示对话框对象
	AFDialogFactory dialogFactory;
	Context context;
	// 进度提示对话框
	AFProgDialog progDialog;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_changepassword);
        context=this;
        // context is set first, because the dialog and the uid lookups read it.
        progDialog = new AFProgDialog(context, "请等待");
        uid=AFUtils.getUid(context);
        customerId=AFUtils.getCustomerId(context);
        initHeadBar();
        initViews();
	}
	
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		// The header has only a back listener. Saving is done through btn_change, not a header
		// button.
		headBar.setOnLeftButtonClickListener(new ChangePasswordLeftButtonListener(this));
	}
	private void initViews() {
		mainLayout=(RelativeLayout)findViewById(R.id.rl_main);
		mainLayout.setOnClickListener(this);
		
		oldPassEdit=(EditText)findViewById(R.id.et_oldpass);
		newPassEdit=(EditText)findViewById(R.id.et_newpass);
		newPassAgainEdit=(EditText)findViewById(R.id.et_newpassagin);
		changeButton=(Button)findViewById(R.id.btn_change);
		changeButton.setOnClickListener(this);
	}

	 
	private void submitChange(){
		oldPass=oldPassEdit.getText().toString();
		newPass=newPassEdit.getText().toString();
		newPassAgain=newPassAgainEdit.getText().toString();
		// The session ids read in onCreate are read again here, so a logout or login since then is
		// seen.
		uid=AFUtils.getUid(context);
		customerId=AFUtils.getCustomerId(context);
		if(AFUtils.getIsTimeOut(context)){
			showTimeOutDialog(context);
		}
		else if(AFUtils.isEmpty(uid)||AFUtils.isEmpty(customerId)){
			Intent intent = new Intent();
            intent.setClass(context, AFLoginActivity.class);
            startActivity(intent); 
		}
		else{
			Alarmreceiver.scheduleAlarm(context);
			// Only the first problem is shown: empty old, empty new, empty repeat, then mismatch.
			if (AFUtils.isEmpty(oldPass)) {
				AFUtils.showToast(context, "请输入原密码");
			} else if (AFUtils.isEmpty(newPass)) {
				AFUtils.showToast(context, "请输入新密码");
			} else if (AFUtils.isEmpty(newPassAgain)) {
				AFUtils.showToast(context, "请再次输入新密码");
			}
			else if(!newPass.equals(newPassAgain)){
				AFUtils.showToast(context, "您两次输入的密码不一致");
			} else {
				// Each password is hashed, and that hash is hashed again. Once the two new
				// passwords match, their two hashes are equal too.
				oldPassMd5=AFMD5.md5(AFMD5.md5(oldPass));
				newPassMd5=AFMD5.md5(AFMD5.md5(newPass));
				newPassAgainMd5=AFMD5.md5(AFMD5.md5(newPassAgain));
				ChangePasswordTask modifyPswTask=new ChangePasswordTask(new ChangePasswordCallback(this));
				// Order sent: uid, customerId, old hash, new hash, repeated new hash.
				modifyPswTask.execute(uid,customerId,oldPassMd5,newPassMd5,newPassAgainMd5);
			}
		}
	}
	
	// 自定义系统提示对话框
	public void showTimeOutDialog(Context context){
		// Does nothing unless the timeout flag is set. The factory is created once, and the
		// listeners are attached after each createMakeSureDialog.
		if(AFUtils.getIsTimeOut(context)){
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
					"取消");  
			dialogFactory.tv_ok.setOnClickListener(new ChangePasswordLoginListener(this,context));
			dialogFactory.tv_no.setOnClickListener(new ChangePasswordDismissListener(this, context));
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
				// A background tap hides the keyboard; the change button starts the submit path.
				AFUtils.hideInput(context);
				break;
			case R.id.btn_change:
				submitChange();
				break;
			}
		}
}
