/*
 * Builds the account tab, where each menu row is wired to onClick and either opens another screen,
 * starts a network task, or clears the stored login. Login state, user ids and the timeout flag
 * all come from AFUtils, which serves as persistent state shared by this tab and the screens it
 * opens. Most account rows check the timeout flag first, then the login flag, and only then
 * reschedule the alarm through Alarmreceiver.scheduleAlarm before navigating. onResume works out
 * which icons and rows to show from the login flag. When a refresh flag is set and the user is
 * logged in, it also fetches user info with the stored ids.
 */
package com.jalmetor.asianfishingport.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.ReceiverInfoTask;
import com.jalmetor.asianfishingport.network.RegisterOnTask;
import com.jalmetor.asianfishingport.network.UpdateTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFProgDialog;

/**
 * 我的
 */
public class AFHostTab4Activity extends AFNetBaseActivity implements
		OnClickListener {

	/**
	 * onResume and the logout branch always show exactly one of these two icons, picked by the
	 * login flag.
	 */
	private View loginIcon, informationIcon;
	private Button loginButton;
	private RelativeLayout registerLayout;
	private RelativeLayout myOrderLayout, myCollectionLayout,
			myCookBookLayout, fastOrderLayout, changeAddressLayout,
			changeInfoLayout, changePassLayout, updateLayout, helpLayout,
			aboutLayout, logoutLayout;
	private ImageView line1Image, line2Image;
	AFDialogFactory dialogFactory;
	/**
	 * One Intent is reused by most onClick branches, and each branch calls setClass again. Extras
	 * added by the help and about branches stay on this same object for later clicks.
	 */
	private Intent intent;
	StringBuffer buffer;
	PackageManager packageManager;
	PackageInfo packageInfo;
	String appVersion;

	Context context;
	AFProgDialog loadingDialog, refreshDialog, checkingDialog;

	/**
	 * These stay empty until onResume copies the stored ids in, and requestUserInfo sends nothing
	 * while either one is empty.
	 */
	private String userId = "";
	private String customerId = "";
	/**
	 * Time of the last back press in milliseconds. Starting at zero makes the first press always
	 * show the hint, because the gap to the current time is far above 2000.
	 */
	private long lastBackTime = 0;
	AFDialogFactory timeoutDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires the no-title feature to be requested before setContentView, which is
		// why this line comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_hosttab4);
		context = AFHostTab4Activity.this;
		// Setting the refresh flag here lets the first onResume after creation request user info
		// if the user is logged in.
		AFUtils.saveIsRefreshReceiver(context, true);
		intent = new Intent();
		loadingDialog = new AFProgDialog(context, "加载中");
		refreshDialog = new AFProgDialog(context, "加载中");
		checkingDialog = new AFProgDialog(context, "检测中");
		initViews();
	}

	private void initViews() {
		loginIcon = findViewById(R.id.ic_login);
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);

		registerLayout = (RelativeLayout) findViewById(R.id.rl_register);
		registerLayout.setOnClickListener(this);
		// The register row is shown only when the stored register flag is true.
		if (AFUtils.getIsRegister(context)) {
			registerLayout.setVisibility(View.VISIBLE);
		} else {
			registerLayout.setVisibility(View.GONE);
		}

		informationIcon = findViewById(R.id.ic_information);
		nameText = (TextView) findViewById(R.id.tv_name);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		scoreText = (TextView) findViewById(R.id.tv_score);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		addressText = (TextView) findViewById(R.id.tv_address);
		clientText = (TextView) findViewById(R.id.tv_client);

		myOrderLayout = (RelativeLayout) findViewById(R.id.rl_myorder);
		myCollectionLayout = (RelativeLayout) findViewById(R.id.rl_mycollection);
		myCookBookLayout = (RelativeLayout) findViewById(R.id.rl_mycollection_cookbook);
		fastOrderLayout = (RelativeLayout) findViewById(R.id.rl_fastorder);
		changeAddressLayout = (RelativeLayout) findViewById(R.id.rl_changeaddress);
		changeInfoLayout = (RelativeLayout) findViewById(R.id.rl_changeinformation);
		changePassLayout = (RelativeLayout) findViewById(R.id.rl_changepass);
		updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
		helpLayout = (RelativeLayout) findViewById(R.id.rl_help);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
		logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);

		line1Image = (ImageView) findViewById(R.id.img_line1);
		line2Image = (ImageView) findViewById(R.id.img_line2);

		myOrderLayout.setOnClickListener(this);
		myCollectionLayout.setOnClickListener(this);
		myCookBookLayout.setOnClickListener(this);
		fastOrderLayout.setOnClickListener(this);
		changeAddressLayout.setOnClickListener(this);
		changeInfoLayout.setOnClickListener(this);
		changePassLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);

	}

	/**
	 * Text views for the user-info header, looked up in initViews.
	 */
	TextView nameText, balanceText, scoreText, phoneText, addressText,
			clientText;

	/**
	 * RegisterOnTask runs with no arguments, and RegistrationCallback is handed this activity so
	 * it can act on the result.
	 */
	private void startRegisterCheck() {
		new RegisterOnTask(new RegistrationCallback(this))
				.execute(new String[] {});
	}

	/**
	 * Requests user info only when both ids are non-empty. ReceiverInfoTask receives them in the
	 * order userId, customerId.
	 */
	private void requestUserInfo() {
		if (AFUtils.isEmpty(userId) || AFUtils.isEmpty(customerId)) {
			return;
		}
		new ReceiverInfoTask(new ReceiverInfoCallback(this))
				.execute(new String[] { userId, customerId });
	}

	/**
	 * The update check takes no arguments, and UpdateCheckCallback handles the response with this
	 * activity.
	 */
	private void checkUpdate() {
		new UpdateTask(new UpdateCheckCallback(this)).execute(new String[] {});
	}

	@Override
	public void onClick(View v) {
		if (intent == null) {
			intent = new Intent();
		}
		switch (v.getId()) {
			// The login button always opens the login screen with a fresh local Intent. It skips
			// the timeout and login checks that the other account rows perform.
			case R.id.btn_login : {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.rl_register :
				startRegisterCheck();
				break;
			// The order of the guards matters. A timed-out session gets the dialog and is not sent
			// to the login screen directly, while a logged-out session that has not timed out goes
			// to login. The alarm is rescheduled only when the target screen actually opens.
			case R.id.rl_myorder :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, MyOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_mycollection :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, MyCollectionActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_mycollection_cookbook :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, MyCollectionCookBookActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_fastorder :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, FastOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_changeaddress :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, ChangeAddressActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_changeinformation :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, ChangeInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_changepass :
				if (AFUtils.getIsTimeOut(context)) {
					showTimeoutDialog(context);
					return;
				}
				if (!AFUtils.getLogin(context)) {
					intent.setClass(context, AFLoginActivity.class);
					startActivity(intent);
					return;
				}
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, ChangePasswordActivity.class);
				startActivity(intent);
				break;
			// Update, help and about run without any login or timeout check, and each reschedules
			// the alarm first.
			case R.id.rl_update :
				Alarmreceiver.scheduleAlarm(context);
				checkUpdate();
				break;
			case R.id.rl_help :
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, AFWebViewActivity.class);
				intent.putExtra("title", "使用帮助");
				intent.putExtra("url", "http://www.harbor.example/app/item/help");
				startActivity(intent);
				break;
			case R.id.rl_about :
				Alarmreceiver.scheduleAlarm(context);
				intent.setClass(context, AFWebViewActivity.class);
				intent.putExtra("title", "关于我们");
				intent.putExtra("url", "http://www.harbor.example/app/item/aboutus");
				startActivity(intent);
				break;
			// Logout clears the login flag, ids, the flag saved by saveIsP and the customer type,
			// and cancels the alarm. It then sets the same views that onResume sets for a
			// logged-out user, so the screen changes without waiting for the next resume.
			case R.id.rl_logout :
				AFUtils.logout(false);
				AFUtils.saveLogin(context, false);
				AFUtils.saveUserId(context, "");
				AFUtils.saveCustomerId(context, "");
				AFUtils.saveIsP(context, false);
				AFUtils.saveCustomerType(context, "");
				Alarmreceiver.cancelAlarm(context);
				loginIcon.setVisibility(View.VISIBLE);
				informationIcon.setVisibility(View.GONE);
				logoutLayout.setVisibility(View.GONE);
				line1Image.setVisibility(View.GONE);
				line2Image.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

	/**
	 * The dialog is built only while the timeout flag is still set. The factory is created once
	 * and reused, but the dialog and both listeners are attached again on every call. OK gets
	 * AFHostTab4LoginClickListener and cancel gets TimeOutDismissListener, and each receives this
	 * activity and the context.
	 */
	public void showTimeoutDialog(Context context) {
		if (AFUtils.getIsTimeOut(context)) {
			if (timeoutDialog == null) {
				timeoutDialog = new AFDialogFactory(context);
			}
			timeoutDialog.createMakeSureDialog("提示",
					"您的操作已超时，需要重新登录！", "登录", "取消");
			timeoutDialog.tv_ok
					.setOnClickListener(new AFHostTab4LoginClickListener(this, context));
			timeoutDialog.tv_no
					.setOnClickListener(new TimeOutDismissListener(this, context));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the first down event of a back press is handled here, and key repeats go to super.
		// Example: a press at time T shows the hint and stores T. A second press at T+1500 clears
		// the image cache, finishes and ends the process. A press at T+2500 only shows the hint
		// again and stores the new time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			flag = true;
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				AFUtils.showToast(context, "再按一次退出程序");
				lastBackTime = System.currentTimeMillis();

			} else {
				AFNetBaseActivity.clearImageCache();
				finish();
				System.exit(0);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onResume() {
		// The logout row and both divider lines follow the login flag together.
		if (AFUtils.getLogin(context)) {
			logoutLayout.setVisibility(View.VISIBLE);
			line1Image.setVisibility(View.VISIBLE);
			line2Image.setVisibility(View.VISIBLE);
		} else {
			logoutLayout.setVisibility(View.GONE);
			line1Image.setVisibility(View.GONE);
			line2Image.setVisibility(View.GONE);
		}
		if (AFUtils.getLogin(context)) {
			loginIcon.setVisibility(View.GONE);
			informationIcon.setVisibility(View.VISIBLE);
		} else {
			loginIcon.setVisibility(View.VISIBLE);
			informationIcon.setVisibility(View.GONE);
		}
		// User info is requested only when the user is logged in and either refresh flag is set.
		// The stored ids are copied first so requestUserInfo passes its empty check.
		if ((AFUtils.getIsRefreshReceiver(context) || AFUtils
				.getIsRefreshTab4(context)) && AFUtils.getLogin(context)) {

			userId = AFUtils.getUid(context);
			customerId = AFUtils.getCustomerId(context);
			requestUserInfo();
		}

		super.onResume();
	}
}
