/*
 * Shows an order summary before the order is placed: receiver details, payment method, balance use
 * and money totals. onCreate reads the cart_list extra, builds the views and calls
 * loadOrderSummary, which runs MakeSureTask. onResume runs ReceiverInfoTask when a stored refresh
 * flag is set. settleOrder checks the chosen payment type and the receiver fields before running
 * CreateOrderTask with cartList, and orderPay runs OrderPayTask for a given order id. Each request
 * method first shows the timeout dialog, or opens login when the uid or customer id is empty.
 * Toggling balance use recomputes orderBean's payable total and rewrites both total displays.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.MakeSureBean;
import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.network.CreateOrderTask;
import com.jalmetor.asianfishingport.network.MakeSureTask;
import com.jalmetor.asianfishingport.network.OrderPayTask;
import com.jalmetor.asianfishingport.network.ReceiverInfoTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFProgDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MakeSureOrderActivity extends AFNetBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Assigned this in onCreate; every helper and listener below reads through it, so it must be
	 * set before initViews runs.
	 */
	Context context;

	/**
	 * 标题
	 */
	private AFHeadBar headBar;

	/**
	 * 收货人信息
	 */
	private RelativeLayout receiverLayout;
	/**
	 * 收货人姓名
	 */
	TextView nameText;
	/**
	 * 收货地址
	 */
	TextView addressText;
	/**
	 * 收货人电话
	 */
	TextView phoneText;

	/**
	 * 查看商品列表
	 */
	private RelativeLayout multipleLayout;

	/**
	 * 查看商品列表角标
	 */
	TextView numText;

	TextView totalNumText;
	/** 闪货件数 */
	TextView shanhuoNumText;

	/**
	 * 角标图标
	 */
	ImageView multipleImage1;
	ImageView multipleImage2;

	/** 支付方式 */
	LinearLayout payTypeLayout;

	CheckBox onlineCheckBox;

	CheckBox cashCheckBox;
	CheckBox posCheckBox;
	CheckBox downPaymentCheckBox;
	CheckBox useBalanceCheckBox;
	/** 余额 - 整数部分*/
	TextView balanceIntegerText;
	/** 余额 - 小数部分 */
	TextView balanceFloatText;
	/** 货款 - 整数部分*/
	TextView goodsMoneyIntegerText;
	/** 货款 - 小数部分 */
	TextView goodsMoneyFloatText;
	/** 运费 - 整数部分 */
	TextView postMoneyIntegerText;
	/** 运费 - 小数部分 */
	TextView postMoneyFloatText;
	/** 冻结费用 - 整数部分 */
	TextView freezeMoneyIntegerText;
	/** 冻结费用 - 小数部分 */
	TextView freezeMoneyFloatText;
	/** 总计 - 整数部分 */
	TextView totalMoneyIntegerText;
	/** 总计 - 小数部分 */
	TextView totalMoneyFloatText;
	/** 总计 - 整数部分 */
	TextView moneyIntegerText;
	/** 总计 - 小数部分 */
	TextView moneyFloatText;

	/**
	 * 结算
	 */
	Button settleButton;

	private String uid = "";
	private String customerId = "";

	/**
	 * 是否加载了价格数据
	 */
	boolean priceLoaded = false;
	/**
	 * 是否加载了收货人信息
	 */
	boolean receiverLoaded = false;
	AFProgDialog loadingDialog;

	StringBuffer addressBuffer;

	/**
	 * 角标商品列表
	 */
	ArrayList<TrolleyListBean> productList;

	private Intent startIntent;

	private Intent productListIntent;

	Intent submitIntent;

	/**
	 * The cart selection passed in under the cart_list extra; it goes unchanged to both
	 * MakeSureTask and CreateOrderTask, and an empty value stops the summary load with a toast.
	 */
	private String cartList;

	private Intent addressIntent;

	AFDialogFactory dialogFactory;

	/**
	 * Must be non-null, with all six receiver fields filled, before settleOrder will create an
	 * order.
	 */
	ReceiverInfoBean receiverInfo;

	/**
	 * Holds the summary amounts as strings; onCheckedChanged reads account, total_price, freight
	 * and rebate from it and writes zong_price back.
	 */
	MakeSureBean orderBean;

	AFProgDialog orderDialog;

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// 刷新超时时间
		Alarmreceiver.scheduleAlarm(context);
		// A back press refreshes the timeout alarm before the screen closes.
		super.onBackPressed();
	}

	/** 是否使用余额 0 不使用 1 使用 **/
	String useBalance = "0";

	/**
	 * 加载控件
	 */
	private void initHeadBar() {
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnLeftButtonClickListener(new MakeSureLeftButtonListener(
				this));
	}

	/**
	 * Stays empty until a payment checkbox is clicked, then holds "1" to "4"; settleOrder refuses
	 * to continue while it is empty. useBalance above is "0" or "1" and is sent with both order
	 * creation and payment.
	 */
	private String paymentType = "";

	/**
	 * 支付订单
	 */
	void orderPay(String orderId, String payType) {
		// Uses the same gate as the other request methods, but a blank order id or pay type shows
		// a toast and finishes the screen instead of letting the user retry.
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			if (AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)) {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// 刷新超时时间
				Alarmreceiver.scheduleAlarm(context);
				if (AFUtils.isEmpty(orderId)) {
					AFUtils.showToast(context, "丢失订单号");
					finish();
				} else if (AFUtils.isEmpty(payType)) {
					AFUtils.showToast(context, "丢失订支付方式");
					finish();
				} else {
					OrderPayTask task = new OrderPayTask(new OrderPayCallback(
							this, orderId));
					// useBalance is the fifth argument, so the balance choice made on this screen
					// carries into payment; the callback keeps orderId.
					task.execute(uid, customerId, orderId, payType, useBalance);
				}
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		receiverLayout = (RelativeLayout) findViewById(R.id.rl_receiverinfor);
		receiverLayout.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.tv_name);

		phoneText = (TextView) findViewById(R.id.tv_phone);

		addressText = (TextView) findViewById(R.id.tv_address);

		multipleImage1 = (ImageView) findViewById(R.id.img_multiple1);
		multipleImage2 = (ImageView) findViewById(R.id.img_multiple2);

		numText = (TextView) findViewById(R.id.tv_num);

		multipleLayout = (RelativeLayout) findViewById(R.id.rl_multiple);
		multipleLayout.setOnClickListener(this);

		payTypeLayout = (LinearLayout) findViewById(R.id.ll_paytype);
		onlineCheckBox = (CheckBox) findViewById(R.id.cb_pay_online);
		cashCheckBox = (CheckBox) findViewById(R.id.cb_pay_cash);
		posCheckBox = (CheckBox) findViewById(R.id.cb_pay_pos);
		downPaymentCheckBox = (CheckBox) findViewById(R.id.cb_pay_down);
		useBalanceCheckBox = (CheckBox) findViewById(R.id.cb_usebalance);
		balanceIntegerText = (TextView) findViewById(R.id.tv_balance_integer);
		balanceFloatText = (TextView) findViewById(R.id.tv_balance_float);
		goodsMoneyIntegerText = (TextView) findViewById(R.id.tv_goodsmoney_integer);
		goodsMoneyFloatText = (TextView) findViewById(R.id.tv_goodsmoney_float);
		postMoneyIntegerText = (TextView) findViewById(R.id.tv_postmoney_integer);
		postMoneyFloatText = (TextView) findViewById(R.id.tv_postmoney_float);
		freezeMoneyIntegerText = (TextView) findViewById(R.id.tv_freezemoney_integer);
		freezeMoneyFloatText = (TextView) findViewById(R.id.tv_freezemoney_float);
		totalMoneyIntegerText = (TextView) findViewById(R.id.tv_totalmoney_integer);
		totalMoneyFloatText = (TextView) findViewById(R.id.tv_totalmoney_float);
		moneyIntegerText = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatText = (TextView) findViewById(R.id.tv_money_float);

		settleButton = (Button) findViewById(R.id.btn_settle);
		settleButton.setOnClickListener(this);
		// Both load flags are still false here, so the button starts out unclickable.
		settleButton.setClickable(priceLoaded && receiverLoaded);

		totalNumText = (TextView) findViewById(R.id.tv_total_num);
		shanhuoNumText = (TextView) findViewById(R.id.tv_shanhuo_num);

		// The payment boxes use click listeners, not checked-change ones, so onClick can force
		// exactly one of them on.
		onlineCheckBox.setOnClickListener(this);
		cashCheckBox.setOnClickListener(this);
		posCheckBox.setOnClickListener(this);
		downPaymentCheckBox.setOnClickListener(this);

	}

	/**
	 * 加载订单汇总数据
	 */
	private void loadOrderSummary() {
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			if (AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)) {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
				finish();
			} else {
				// 刷新超时时间
				Alarmreceiver.scheduleAlarm(context);
				// Without cartList no summary request is made, and the screen stays open with a
				// toast.
				if (AFUtils.isEmpty(cartList)) {
					AFUtils.showToast(context, "您好，参数丢失，请您从新选择商品结算");
				} else {
					MakeSureTask task = new MakeSureTask(
							new MakeSureOrderCallback(this));
					task.execute(uid, customerId, cartList);
				}
			}
		}

	}

	/**
	 * 获取收货人地址
	 */
	private void loadReceiverInfo() {
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			// Unlike loadOrderSummary, a missing login here opens the login screen without
			// finishing this one; settleOrder behaves the same way.
			if (AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)) {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			} else {
				// 刷新超时时间
				Alarmreceiver.scheduleAlarm(context);
				ReceiverInfoTask task = new ReceiverInfoTask(
						new MakeSureOrderReceiverInfoCallback(this));
				task.execute(uid, customerId);
			}
		}
	}

	private void settleOrder() {
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		if (AFUtils.getIsTimeOut(context)) {
			showTimeOutDialog(context);
		} else {
			if (AFUtils.isEmpty(uid) || AFUtils.isEmpty(customerId)) {
				Intent intent = new Intent();
				intent.setClass(context, AFLoginActivity.class);
				startActivity(intent);
			} else {
				// 刷新超时时间
				Alarmreceiver.scheduleAlarm(context);
				// The checks run in a fixed order and stop at the first failure, so only one toast
				// shows per tap.
				if (AFUtils.isEmpty(useBalance)) {
					AFUtils.showToast(context, "请选择是否使用余额");
				} else if (AFUtils.isEmpty(paymentType)) {
					AFUtils.showToast(context, "请选择支付方式");
				} else if (receiverInfo == null) {
					AFUtils.showToast(context, "收货人信息请求失败 请重新进入该页面");
				} else if (AFUtils.isEmpty(receiverInfo.getReceiver())
						|| AFUtils.isEmpty(receiverInfo.getReceivertel())
						|| AFUtils.isEmpty(receiverInfo.getProvince())
						|| AFUtils.isEmpty(receiverInfo.getCity())
						|| AFUtils.isEmpty(receiverInfo.getDistrict())
						|| AFUtils.isEmpty(receiverInfo.getReceiveaddress())) {
					// A blank value in any of receiver, phone, province, city, district or street
					// address blocks the order.
					AFUtils.showToast(context, "请编辑收货人信息");
				} else {
					CreateOrderTask task = new CreateOrderTask(
							new CreateOrderCallback(this));
					// The argument order is the contract with CreateOrderTask: the two ids, the
					// balance flag, the six receiver fields, the payment type, then cartList.
					task.execute(uid, customerId, useBalance, receiverInfo
							.getReceiver(), receiverInfo.getReceivertel(),
							receiverInfo.getProvince(), receiverInfo.getCity(),
							receiverInfo.getDistrict(), receiverInfo
									.getReceiveaddress(), paymentType, cartList);
				}
			}
		}

	}

	/**
	 * Does nothing unless the stored timeout flag is set; the factory is built once, and its ok
	 * and cancel views get new listeners on each call.
	 */
	public void showTimeOutDialog(Context context) {
		if (AFUtils.getIsTimeOut(context)) {
			if (dialogFactory == null) {
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录",
					"取消");
			dialogFactory.tv_ok
					.setOnClickListener(new ReLoginOnClickListener(this,
							context));// 确定
			dialogFactory
					.tv_no.setOnClickListener(new OrderTimeOutDismissListener(
							this, context));// 取消
		}
	}

	@Override
	public void onClick(View v) {
		// Settling does not refresh the alarm here; settleOrder does that only after its timeout
		// and login checks pass.
		switch (v.getId()) {
		case R.id.btn_settle:
			settleOrder();
			break;
		// Opening the address editor does not refresh the alarm, unlike the product list case; the
		// intent is created once and reused.
		case R.id.rl_receiverinfor:
			if (addressIntent == null) {
				addressIntent = new Intent();
			}
			addressIntent.setClass(context, ChangeAddressActivity.class);
			startActivity(addressIntent);
			break;
		case R.id.rl_multiple:
			// 刷新超时时间
			Alarmreceiver.scheduleAlarm(context);
			// A null list and an empty list get different toasts; only a non-empty list is passed
			// on under product_list.
			if (productList == null) {
				AFUtils.showToast(context, "商品清单为空");
			} else if (productList.size() == 0) {
				AFUtils.showToast(context, "商品清单没有数据");
			} else {
				if (productListIntent == null) {
					productListIntent = new Intent();
				}
				productListIntent.setClass(context,
						OrderProductListActivity.class);
				productListIntent.putExtra("product_list", productList);
				startActivity(productListIntent);
			}
			break;
		// Each payment case records its code and forces its own box checked and the other three
		// unchecked, so clicking an already checked box leaves it checked instead of clearing the
		// choice.
		case R.id.cb_pay_online:
			paymentType = "1";
			onlineCheckBox.setChecked(true);
			cashCheckBox.setChecked(false);
			posCheckBox.setChecked(false);
			downPaymentCheckBox.setChecked(false);
			AFLog.i("MMMM", "paymenttype = " + paymentType);
			break;
		case R.id.cb_pay_cash:
			paymentType = "2";
			onlineCheckBox.setChecked(false);
			cashCheckBox.setChecked(true);
			posCheckBox.setChecked(false);
			downPaymentCheckBox.setChecked(false);
			AFLog.i("MMMM", "paymenttype = " + paymentType);
			break;
		case R.id.cb_pay_pos:
			paymentType = "3";
			onlineCheckBox.setChecked(false);
			cashCheckBox.setChecked(false);
			posCheckBox.setChecked(true);
			downPaymentCheckBox.setChecked(false);
			AFLog.i("MMMM", "paymenttype = " + paymentType);
			break;
		case R.id.cb_pay_down:
			paymentType = "4";
			onlineCheckBox.setChecked(false);
			cashCheckBox.setChecked(false);
			posCheckBox.setChecked(false);
			downPaymentCheckBox.setChecked(true);
			AFLog.i("MMMM", "paymenttype = " + paymentType);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makesureorder);
		context = this;
		productList = new ArrayList<TrolleyListBean>();
		loadingDialog = new AFProgDialog(context, "加载中");
		orderDialog = new AFProgDialog(context, "订单生成中");
		submitIntent = new Intent();
		paymentType = "";
		startIntent = getIntent();
		// cartList stays null when the extra is absent, and loadOrderSummary then stops at its
		// AFUtils.isEmpty check.
		if (startIntent != null) {
			cartList = startIntent.getStringExtra("cart_list");
		}
		uid = AFUtils.getUid(context);
		customerId = AFUtils.getCustomerId(context);
		initHeadBar();
		initViews();
		loadOrderSummary();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so the reload runs once each time the flag is set,
		// and the tab4 refresh flag is raised as well. The old receiver text is blanked so it is
		// not shown while the request runs.
		if (AFUtils.getIsRefreshReceiver(context)) {
			AFUtils.saveIsRefreshReceiver(context, false);
			AFUtils.saveIsRefreshTab4(context, true);
			nameText.setText("");
			phoneText.setText("");
			addressText.setText("");
			loadReceiverInfo();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 刷新超时时间
		Alarmreceiver.scheduleAlarm(context);
		switch (buttonView.getId()) {
		case R.id.cb_usebalance:
			// The account is truncated to an int, so a balance of 0.5 counts as zero: (int) 0.5f
			// is 0, which shows the toast and unchecks the box. If this activity is the box's
			// checked-change listener, unchecking it runs this method again with isChecked false
			// and recomputes the total without balance.
			if ((int) Float.parseFloat(orderBean.getCustomer_info()
					.getAccount()) == 0 && isChecked) {
				AFUtils.showToast(context, "对不起您没有余额可以使用");
				useBalanceCheckBox.setChecked(false);
			} else {
				// With balance, the payable amount is total_price + freight - rebate - account,
				// with a floor of 0.00; blank amounts count as 0.00.
				if (isChecked) {
					useBalance = "1";
					BigDecimal balance = null;
					BigDecimal totalPrice = null;
					BigDecimal freight = null;
					BigDecimal rebate = null;
					if (!AFUtils
							.isEmpty(orderBean.getCustomer_info().getAccount())) {
						balance = new BigDecimal(orderBean.getCustomer_info()
								.getAccount());
					} else {
						balance = new BigDecimal("0.00");
					}

					if (!AFUtils.isEmpty(orderBean.getTotal_price())) {
						totalPrice = new BigDecimal(orderBean.getTotal_price());
					} else {
						totalPrice = new BigDecimal("0.00");
					}

					if (!AFUtils.isEmpty(orderBean.getFreight())) {
						freight = new BigDecimal(orderBean.getFreight());
					} else {
						freight = new BigDecimal("0.00");
					}

					if (!AFUtils.isEmpty(orderBean.getRebate())) {
						rebate = new BigDecimal(orderBean.getRebate());
					} else {
						rebate = new BigDecimal("0.00");
					}

					// Example: 100.00 + 10.00 - 5.00 = 105.00. A balance of 200 gives "0.00", and
					// a balance of 30 gives 75.00 before saveStr2Double.
					if (balance.doubleValue() >= (totalPrice.add(freight)
							.subtract(rebate)).doubleValue()) {
						orderBean.setZong_price("0.00");
					} else {
						orderBean.setZong_price(AFUtils
								.saveStr2Double(((totalPrice.add(freight)
										.subtract(rebate)).subtract(balance))
										.toString()));
					}
				} else {
					// Without balance, the payable amount is total_price + freight - rebate, for
					// example 100.00 + 10.00 - 5.00 = 105.00.
					useBalance = "0";
					BigDecimal totalPrice = null;
					BigDecimal freight = null;
					BigDecimal rebate = null;
					if (!AFUtils.isEmpty(orderBean.getTotal_price())) {
						totalPrice = new BigDecimal(orderBean.getTotal_price());
					} else {
						totalPrice = new BigDecimal("0.00");
					}

					if (!AFUtils.isEmpty(orderBean.getFreight())) {
						freight = new BigDecimal(orderBean.getFreight());
					} else {
						freight = new BigDecimal("0.00");
					}

					if (!AFUtils.isEmpty(orderBean.getRebate())) {
						rebate = new BigDecimal(orderBean.getRebate());
					} else {
						rebate = new BigDecimal("0.00");
					}
					orderBean.setZong_price(AFUtils
							.saveStr2Double(((totalPrice.add(freight)
									.subtract(rebate)).toString())));
				}
				// The amount is split on a literal dot and padded to two decimals: "75.5" shows 75
				// and .50, "75" shows 75 and .00, and a fraction longer than two digits is shown
				// as it is.
				if (!AFUtils.isEmpty(orderBean.getZong_price())) {
					String[] temp = orderBean.getZong_price().split("\\.");
					totalMoneyIntegerText.setText(temp[0]);
					if (temp.length > 1) {
						if (temp[1].length() == 1) {
							totalMoneyFloatText.setText("." + temp[1] + "0");
						} else {
							totalMoneyFloatText.setText("." + temp[1]);
						}
					} else {
						totalMoneyFloatText.setText(".00");
					}
				} else {
					totalMoneyFloatText.setText("");
					totalMoneyFloatText.setText("");
				}

				// The same formatting is applied to the second total display, so both show the
				// same zong_price.
				if (!AFUtils.isEmpty(orderBean.getZong_price())) {
					String[] temp = orderBean.getZong_price().split("\\.");
					moneyIntegerText.setText(temp[0]);
					if (temp.length > 1) {
						if (temp[1].length() == 1) {
							moneyFloatText.setText("." + temp[1] + "0");
						} else {
							moneyFloatText.setText("." + temp[1]);
						}
					} else {
						moneyFloatText.setText(".00");
					}
				} else {
					moneyFloatText.setText("");
					moneyFloatText.setText("");
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode is checked, so any child screen returning ORDER_SUCCESS_RESULT_CODE
		// closes this one, whatever the request code.
		switch (resultCode) {
		case AFVariableUtils.ORDER_SUCCESS_RESULT_CODE:
			finish();
			break;

		default:
			break;
		}
	}
}
