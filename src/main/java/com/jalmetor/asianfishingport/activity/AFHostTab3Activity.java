/*
 * Shopping-cart tab: loads the locally stored cart rows, uploads them as JSON with the user and
 * customer ids, and lets the user select rows to delete or to check out. loadTrolleyData reads the
 * database table, builds JSON and runs TrolleyListTask, whose TrolleyListCallback gets this
 * activity and a flag that tells a pull-down refresh (true) from an onResume load (false). The
 * settle button deletes the selected rows in edit mode; otherwise it sends the cart JSON to the
 * order-confirmation screen, or to login when no one is logged in. Selection is stored as the
 * strings "1" and "0" on each TrolleyListBean. Select-all changes post message 1001 to uiHandler
 * to update the bottom bar. Pressing back twice within two seconds exits the process.
 */
package com.jalmetor.asianfishingport.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFJsonUtils;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;
import com.jalmetor.asianfishingport.cart.TrolleyKey;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.network.TrolleyListTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFPullDownView;
import com.jalmetor.asianfishingport.view.AFPullDownView.OnPullDownListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class AFHostTab3Activity extends AFNetBaseActivity implements OnClickListener, OnCheckedChangeListener, OnPullDownListener
{
	Context context;
	Intent productDetailIntent;	//商品详情Intent
	AFHeadBar headBar;
	AFPullDownView pullDownView;
	private ListView listView;
	LinearLayout loadingView;
	TrolleyItemAdapter adapter;
	ArrayList<TrolleyListBean> trolleyList;
	ImageButton allSelectButton;
	TextView allSelectLabel, itemCountText, moneyIntegerText, moneyFloatText;
	Button settleButton;
	LinearLayout bottomLayout;
	int itemCount = 0;
	/**
	 * The string constructor gives the starting zero a scale of two decimal places.
	 */
	BigDecimal totalPrice;
	boolean editMode = false;
	private boolean hasSelection = false;
	AFDialogFactory dialogFactory;
	boolean allSelected = false;
	boolean hasLoaded = false;
	private Intent settleIntent;	//进入订单确认页面Intent
	private String trolleyTableJson, cartListJson;
	private List<TrolleyTable> trolleyTableRows;
	ArrayList<TrolleyTable> trolleyItems;

	/**
	 * Created in a field initializer, so the handler exists before onCreate wires up any click
	 * that posts to it.
	 */
	Handler uiHandler = new TrolleyTotalHandler(this);	//购物车页面底部ui更改异步handler
	
	private ArrayList<TrolleyKey> selectedItems;
	private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afactivity_hosttab3);
		context = this;
		productDetailIntent = new Intent();
		productDetailIntent.setClass(context, ProductDetailActivity.class);
		trolleyList = new ArrayList<TrolleyListBean>();
		totalPrice = new BigDecimal("0.00");
		initBottomBar();
		initHeadBar();
		initListView();
	}

	private void initHeadBar()
	{
		headBar = (AFHeadBar) findViewById(R.id.headbar);
		headBar.setOnRightButtonClickListener(new ToggleEditListener(this));
	}

	/**
	 * A null row list or a null JSON result means no request is made. Any exception while reading
	 * or converting the rows is printed and stops the upload, and the bottom bar keeps whatever
	 * values the caller set.
	 */
	void loadTrolleyData(boolean isManual)
	{
		if(!AFUtils.getIsTimeOut(context))
		{
			try
			{
				trolleyTableRows = AFDataBaseUtils.getTrolleyTableList();
				if(null != trolleyTableRows)
				{
					trolleyTableJson = AFJsonUtils.getCartListJsonFromTrolleyTable(trolleyTableRows);
					AFLog.i("MMMM", "json_cartlist:" + trolleyTableJson);
					if(trolleyTableJson != null)
					{
						uploadCart(isManual, trolleyTableJson);
					}
				}
			} catch(Exception e)
			{
				e.printStackTrace();
			}
		}else
		{
			showTimeoutDialog(context);
		}
	}

	private void uploadCart(boolean isManual, String trolleyTableJson)
	{
		TrolleyListTask trolleyListTask = new TrolleyListTask(new TrolleyListCallback(this, isManual));
		// The task gets three string arguments in this order: uid, customer id, then the cart
		// JSON.
		trolleyListTask.execute(AFUtils.getUid(context), AFUtils.getCustomerId(context), trolleyTableJson);
	}

	private void initBottomBar()
	{
		loadingView = (LinearLayout) findViewById(R.id.loading);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_money);
		allSelectButton = (ImageButton) findViewById(R.id.btn_allselect);
		allSelectButton.setOnClickListener(this);
		allSelectLabel = (TextView) findViewById(R.id.tv_allselect);
		allSelectLabel.setVisibility(View.GONE);
		itemCountText = (TextView) findViewById(R.id.tv_num);
		moneyIntegerText = (TextView) findViewById(R.id.tv_money_integer);
		moneyFloatText = (TextView) findViewById(R.id.tv_money_float);
		settleButton = (Button) findViewById(R.id.btn_settle);
		settleButton.setOnClickListener(this);
		moneyIntegerText.setText("0");
		moneyFloatText.setText(".00");
		// itemCount is still 0 during onCreate, so this branch always sets the "0 items" label
		// here.
		if(itemCount == 0)
		{
			itemCountText.setText("0件商品");
		}
	}

	private void initListView()
	{
		pullDownView = (AFPullDownView) findViewById(R.id.listview);
		pullDownView.setOnPullDownListener(this);
		listView = pullDownView.getListView();
		//设置listview
		listView.setDivider(getResources().getDrawable(R.color.transplant));
		listView.setDividerHeight(0);
		listView.setSelector(getResources().getDrawable(R.color.transplant));
		//隐藏滚动条
		listView.setVerticalScrollBarEnabled(false);
		adapter = new TrolleyItemAdapter(this, context, trolleyList);
		listView.setAdapter(adapter);
		pullDownView.enableAutoFetchMore(true, 1);
		pullDownView.setHideFooter();
		pullDownView.setShowHeader();
	}

	public void showTimeoutDialog(Context context)
	{
		if(AFUtils.getIsTimeOut(context))
		{
			if(null == dialogFactory)
			{
				dialogFactory = new AFDialogFactory(context);
			}
			dialogFactory.createMakeSureDialog("提示", "您的操作已超时，需要重新登录！", "登录", "取消");
			dialogFactory.tv_ok.setOnClickListener(new TimeoutLoginClickListener(this, context));
			dialogFactory.tv_no.setOnClickListener(new TimeoutCancelClickListener(this, context));
		}
	}

	@Override
	public void onClick(View view)
	{
		// The settle button has two meanings. With editMode on, it deletes the selected rows. With
		// it off, it goes to checkout. The select-all button marks every row as selected or as not
		// selected.
		switch(view.getId())
		{
		case R.id.btn_settle:
			if(editMode)
			{
				Alarmreceiver.scheduleAlarm(context);
				hasSelection = false;
				// This first pass only checks whether any row is selected and stops at the first
				// match.
				for(int i = 0; i < trolleyList.size(); i++)
				{
					if(trolleyList.get(i).getSelected().equals("1"))
					{
						hasSelection = true;
						break;
					}
				}
				if(!hasSelection)
				{
					AFUtils.showToast(context, "请至少选中一件商品");
				}else
				{
					if(selectedItems == null)
					{
						selectedItems = new ArrayList<TrolleyKey>();
					}
					selectedItems.clear();
					for(int i = 0; i < trolleyList.size(); i++)
					{
						if(trolleyList.get(i).getSelected().equals("1"))
						{
							//选中
							TrolleyKey key = new TrolleyKey();
							key.setProductId(trolleyList.get(i).getProduct_id());
							// The unit id is looked up in a shared map keyed by the bean's product
							// unit. Together with the product id, it identifies the database row
							// to delete.
							key.setUnitId(AFVariableUtils.unit_id_map.get(trolleyList.get(i).getProduct_unit()));
							selectedItems.add(key);
						}
					}
					if(selectedItems.size() > 0)
					{
						try
						{
							// The database delete runs first. If it throws, the catch skips the
							// in-memory removal, so the list and the table are not changed out of
							// step by this path.
							AFDataBaseUtils.deleteTrolleyTable(selectedItems);
							// Removing while walking backwards keeps the indexes that are still to
							// be visited valid. For [A selected, B selected, C], i=2 keeps C, i=1
							// removes B and i=0 removes A, leaving [C]. A forward walk would skip
							// B after removing A.
							for(int i = trolleyList.size() - 1; i > -1; i--)
							{
								if(trolleyList.get(i).getSelected().equals("1"))
								{
									trolleyList.remove(trolleyList.get(i));
								}
							}
							adapter.notifyDataSetChanged();
							// An emptied cart resets the select-all state and icon, because there
							// is nothing left to select.
							if(trolleyList.size() == 0)
							{
								allSelected = false;
								allSelectButton.setBackgroundResource(R.drawable.icon_trolley_noselected);
							}
						} catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}else
			{
				//跳转至确认订单页面
				if(!AFUtils.getIsTimeOut(context))
				{
					// When not logged in, only the login screen is opened; the selection and the
					// cart are left untouched.
					if(AFUtils.getLogin(context))
					{
						Alarmreceiver.scheduleAlarm(context);
						if(null == settleIntent)
						{
							settleIntent = new Intent();
							settleIntent.setClass(context, MakeSureOrderActivity.class);
						}
						hasSelection = false;
						for(int i = 0; i < trolleyList.size(); i++)
						{
							if(trolleyList.get(i).getSelected().equals("1"))
							{
								hasSelection = true;
								break;
							}
						}
						if(!hasSelection)
						{
							AFUtils.showToast(context, "请至少选中一件商品");
						}else
						{
							// The whole list, including unselected rows, is passed to the JSON
							// helper; each bean carries its own selected flag.
							cartListJson = AFJsonUtils.getCartListJsonFromTrolleyListBean(trolleyList);
							settleIntent.putExtra("cart_list", cartListJson);
							AFUtils.saveIsRefreshReceiver(context, true);
							startActivity(settleIntent);
						}
					}else
					{
						Intent intent = new Intent();
						intent.setClass(context, AFLoginActivity.class);
						startActivity(intent);
					}
				}else
				{
					showTimeoutDialog(context);
				}
			}
			break;
		case R.id.btn_allselect:
			Alarmreceiver.scheduleAlarm(context);
			// With a null or empty list, the button cannot select anything and is forced back to
			// the unselected icon.
			if(null != trolleyList && trolleyList.size() != 0)
			{
				// Which way the toggle goes depends on allSelected, which this method does not
				// change. Message 1001 is posted after either branch.
				if(allSelected)
				{
					//取消全选
					for(int i = 0; i < trolleyList.size(); i++)
					{
						trolleyList.get(i).setSelected("0");
					}
					adapter.notifyDataSetChanged();
					uiHandler.sendEmptyMessage(1001);
				}else
				{
					for(int i = 0; i < trolleyList.size(); i++)
					{
						trolleyList.get(i).setSelected("1");
					}
					adapter.notifyDataSetChanged();
					uiHandler.sendEmptyMessage(1001);
				}
			}else
			{
				allSelected = false;
				allSelectButton.setBackgroundResource(R.drawable.icon_trolley_noselected);
			}
			break;
		}
	}

	@Override
	protected void onResume()
	{
		// The reload runs when either refresh flag is set or hasLoaded is false. Both flags are
		// cleared right after the request starts, so the next resume reloads only if something
		// sets them again. The totals are zeroed first so stale amounts are not shown while the
		// load is pending.
		if(AFUtils.getIsRefreshTrolley(context) || AFUtils.getIsRefreshTab3(context) || !hasLoaded)
		{
			itemCountText.setText("0件商品");
			moneyIntegerText.setText("0");
			moneyFloatText.setText(".00");
			loadTrolleyData(false);
			AFUtils.saveIsRefreshTrolley(context, false);
			AFUtils.saveIsRefreshTab3(context, false);
		}
		// super.onResume is called only after the reload decision, unlike the other tab, which
		// calls it first.
		super.onResume();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Alarmreceiver.scheduleAlarm(context);
		// Only checking selects every row; unchecking leaves the selections as they are. Neither
		// case posts message 1001.
		if(isChecked && null != trolleyList)
		{
			for(int i = 0; i < trolleyList.size(); i++)
			{
				trolleyList.get(i).setSelected("1");
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onRefresh()
	{
		// The reloaded rows come back unselected, so the bottom bar is zeroed as in onResume.
		itemCountText.setText("0件商品");
		moneyIntegerText.setText("0");
		moneyFloatText.setText(".00");
		loadTrolleyData(true);
	}

	@Override
	public void onMore()
	{
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// This is the same two-second double-press exit as the category tab: a press more than
		// 2000 ms after the last one only warns and records the time.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			if(System.currentTimeMillis() - lastBackPressTime > 2000)
			{
				AFUtils.showToast(context, "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			}else
			{
				AFNetBaseActivity.clearImageCache();
				finish();
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
