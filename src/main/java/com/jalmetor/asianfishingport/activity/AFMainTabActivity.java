/*
 * Hosts five child activities in a TabHost and keeps the chosen tab across resumes. onCreate adds
 * the tabs, tags each indicator with its 1-based position, and sends indicator clicks to onClick.
 * onClick stores the position in the static currentTab and calls selectTab. onResume reapplies
 * currentTab, so the choice outlives pausing and carries over to new instances in the same
 * process. onTabChanged recolours the indicator titles and saves the tag through
 * AFUtils.saveTab_num. A ConnectivityReceiver listens for network changes from onCreate to
 * onDestroy, and each onCreate starts one update check.
 */
package com.jalmetor.asianfishingport.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.common.AFLog;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.UpdateTask;
import com.jalmetor.asianfishingport.timer.Alarmreceiver;
import com.jalmetor.asianfishingport.view.AFDialogFactory;

/**
 * 主标签页
 * <br /><br />
 * 说明：TabHost Activity
 * <br /><br />
 */

@SuppressWarnings("deprecation")
public class AFMainTabActivity extends TabActivity implements View.OnClickListener, TabHost.OnTabChangeListener
{


    /**
     * 当前标签页
     */
    private static int currentTab = 1;
    /**
     * Tab主页
     */
    private TabHost tabHost;
    /**
     * Tab标签栏
     */
    private TabWidget tabWidget;
    AFDialogFactory dialogFactory;

    /**
     * 标签 1
     */
    private View tab1View;
    /**
     * 标签 2
     */
    private View tab2View;
    /**
     * 标签 3
     */
    private View tab3View;
    /**
     * 标签 4
     */
    private View tab4View;
    /**
     * 标签 5
     */
    private View tab5View;

    /**
     * Holds the "type" extra from the launching intent. "1" starts on the first position and "2"
     * on the third; any other value, or no extra, leaves currentTab as it was.
     */
    private String type;

    Context context;
    PackageManager packageManager;
    PackageInfo packageInfo;
    String versionName;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;

    /**
     * Created with this activity when the instance is built. It is registered for
     * CONNECTIVITY_ACTION in onCreate and unregistered in onDestroy, so it gets broadcasts only
     * while this instance is alive.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    /**
     * 创建标签
     * <br /><br />
     *
     * @param labelId   标签名
     * @param drawableId 标签图片
     * @return FrameLayout View
     */
    private FrameLayout createTabIndicator(int labelId, int drawableId)
    {
        // Inflated with a null parent, so the layout root's params take effect only once TabHost
        // attaches the indicator.
        FrameLayout view = (FrameLayout) LayoutInflater.from(
                context).inflate(
                R.layout.afactivity_main_tab_indicator, null);

        ImageView ivIcon = (ImageView) view
                .findViewById(R.id.main_iv_indicator_img);

        TextView tvTitle = (TextView) view
                .findViewById(R.id.main_tv_indicator_title);
        ivIcon.setImageResource(drawableId);
        tvTitle.setText(getString(labelId));
        // Unlike createSimpleTabIndicator, this variant paints the title in tabtext_color up
        // front. Only the first tab uses it, so the first indicator is highlighted from the moment
        // it is created.
        tvTitle.setTextColor(getResources()
                .getColor(R.color.tabtext_color));

        return view;
    }

    /**
     * 初始化标签
     * <br /><br />
     */
    private void initTabs()
    {
        // The add order fixes the indices. AFHostTab1, AFHostTab2, AFHostTab5, AFHostTab3 and
        // AFHostTab4 take positions 0 to 4, and their spec tags "1" to "5" follow position, not
        // class name. Example: tag "3", which is position 3, shows AFHostTab5Activity. The
        // index-based code in onCreate, selectTab and onTabChanged depends on this order.
        addHostTab1();
        addHostTab2();

        addHostTab5();
        addHostTab3();
        addHostTab4();

    }

    /**
     * 激活需要的标签
     * <br /><br />
     *
     * @param tabNum 1-5 对应第1至第5个标签
     */
    private void selectTab(int tabNum)
    {
        // Alarmreceiver.scheduleAlarm runs on every call, including each onResume, whether or not
        // the tab actually changes.
        Alarmreceiver.scheduleAlarm(context);
        // Positions 1 to 5 map to host indices 0 to 4. Any other number only schedules the alarm
        // and leaves the current tab as it is.
        switch (tabNum)
        {
            case 1:
                tabHost.setCurrentTab(0);
                break;
            case 2:
                tabHost.setCurrentTab(1);
                break;
            case 3:
                tabHost.setCurrentTab(2);
                break;
            case 4:
                tabHost.setCurrentTab(3);
                break;
            case 5:
                tabHost.setCurrentTab(4);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same layout as createTabIndicator, but the title keeps the layout's own colour
     * until onTabChanged paints it.
     */
    private FrameLayout createSimpleTabIndicator(int labelId, int drawableId)
    {
        FrameLayout view = (FrameLayout) LayoutInflater.from(
                context).inflate(
                R.layout.afactivity_main_tab_indicator, null);

        TextView tvTitle = (TextView) view
                .findViewById(R.id.main_tv_indicator_title);
        ImageView ivIcon = (ImageView) view
                .findViewById(R.id.main_iv_indicator_img);
        ivIcon.setImageResource(drawableId);
        tvTitle.setText(getString(labelId));
        return view;

    }

    /**
     * 添加标签到窗口
     * <br /><br />
     */
    private void addHostTab1()
    {
        Intent intent = new Intent();
        intent.setClass(context, AFHostTab1Activity.class);
        // Spec tag "1" is the string onTabChanged receives for this tab.
        TabHost.TabSpec spec = tabHost.newTabSpec("1");
        spec.setIndicator(createTabIndicator(
                R.string.str_tab1, R.drawable.afic_tab1));
        spec.setContent(intent);

        try
        {
            tabHost.addTab(spec);
        } catch (NullPointerException e)
        {
        }

    }

    private void addHostTab2()
    {
        Intent intent = new Intent();
        intent.setClass(context, AFHostTab2Activity.class);
        TabHost.TabSpec spec = tabHost.newTabSpec("2");

        // Uses the plain indicator, so onTabChanged sets this title's colour.
        spec.setIndicator(createSimpleTabIndicator(
                R.string.str_tab2, R.drawable.afic_tab2));

        spec.setContent(intent);

        try
        {
            tabHost.addTab(spec);
        } catch (NullPointerException e)
        {
        }

    }

    private void addHostTab5()
    {
        Intent intent = new Intent();
        intent.setClass(context, AFHostTab5Activity.class);
        // This spec is tagged "3" although it holds AFHostTab5Activity, because initTabs adds it
        // third. onTabChanged and saveTab_num therefore see "3" for it.
        TabHost.TabSpec spec = tabHost.newTabSpec("3");

        spec.setIndicator(createSimpleTabIndicator(
                R.string.str_tab5, R.drawable.afic_tab5));

        spec.setContent(intent);

        try
        {
            tabHost.addTab(spec);
        } catch (NullPointerException e)
        {
        }

    }

    private void addHostTab3()
    {
        Intent intent = new Intent();
        intent.setClass(context, AFHostTab3Activity.class);
        // Tagged "4" for the fourth position, even though the class is AFHostTab3Activity.
        TabHost.TabSpec spec = tabHost.newTabSpec("4");

        spec.setIndicator(createSimpleTabIndicator(
                R.string.str_tab3, R.drawable.afic_tab3));
        spec.setContent(intent);

        try
        {
            tabHost.addTab(spec);
        } catch (NullPointerException e)
        {
        }

    }

    private void addHostTab4()
    {
        Intent intent = new Intent();
        intent.setClass(context, AFHostTab4Activity.class);
        // Tagged "5" for the fifth position, even though the class is AFHostTab4Activity.
        TabHost.TabSpec spec = tabHost.newTabSpec("5");

        spec.setIndicator(createSimpleTabIndicator(
                R.string.str_tab4, R.drawable.afic_tab4));
        spec.setContent(intent);

        try
        {
            tabHost.addTab(spec);
        } catch (NullPointerException e)
        {
        }

    }

    private void requestUpdateCheck()
    {
        // The callback is built with this activity, so this screen handles the update result.
        // onCreate calls this once per instance.
        new UpdateTask(new MainTabUpdateCheckCallback(this)).execute();
    }

    /**
     * 标签点击事件
     * <br /><br />
     *
     * @param v view
     */
    @Override
    public void onClick(View v)
    {
        // The tag is the Integer set in onCreate. Unboxing relies on every clicked view carrying
        // one, and only the five indicators get this listener.
        switch ((Integer) v.getTag())
        {

            case 1:
                // currentTab is written before selecting, so a later onResume restores this
                // position.
                currentTab = 1;
                selectTab(1);
                break;
            case 2:
                currentTab = 2;
                selectTab(2);
                break;
            case 3:
                currentTab = 3;
                selectTab(3);
                break;
            case 4:
                currentTab = 4;
                selectTab(4);
                // Positions 4 and 5 also log the current AFUtils.getLogin value under the "MMMM"
                // tag; the other positions don't.
                AFLog.i("MMMM", "login:"
                        + AFUtils.getLogin(context));
                break;
            case 5:
                currentTab = 5;
                selectTab(5);
                AFLog.i("MMMM", "login:"
                        + AFUtils.getLogin(context));
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.afactivity_main_tab);
        // The type extra only sets currentTab. The tab itself is selected later in onResume, once
        // the tabs exist.
        type = getIntent().getStringExtra("type");
        if (type != null)
        {
            if (type.equals("1"))
            {
                currentTab = 1;
            } else if (type.equals("2"))
            {
                // "2" maps to position 3, which in initTabs' order is AFHostTab5Activity.
                currentTab = 3;
            }
        }
        context = this;

        // 获得主页并设置标签切换监听
        tabHost = getTabHost();
        tabHost.setOnTabChangedListener(this);
        // The TabWidget children exist only after the specs are added, so tabWidget is read after
        // initTabs.
        initTabs();
        // 获得标签栏
        tabWidget = tabHost.getTabWidget();
        // 设置标签键
        tabWidget.getChildAt(0).setTag(Integer.valueOf(1));
        // Tags are the 1-based positions that onClick reads back. getChildAt(0) to getChildAt(4)
        // rely on all five tabs having been added.
        tabWidget.getChildAt(1).setTag(Integer.valueOf(2));
        tabWidget.getChildAt(2).setTag(Integer.valueOf(3));
        tabWidget.getChildAt(3).setTag(Integer.valueOf(4));
        tabWidget.getChildAt(4).setTag(Integer.valueOf(5));

        // These cached indicator views are also re-read from tabWidget in every onTabChanged
        // branch before use.
        tab1View = tabWidget.getChildAt(0);
        tab2View = tabWidget.getChildAt(1);
        tab3View = tabWidget.getChildAt(2);
        tab4View = tabWidget.getChildAt(3);
        tab5View = tabWidget.getChildAt(4);

        // 设置点击标签时的监听
        tabWidget.getChildAt(0).setOnClickListener(this);
        // Indicator clicks go to onClick, which records currentTab and then selects through
        // selectTab.
        tabWidget.getChildAt(1).setOnClickListener(this);
        tabWidget.getChildAt(2).setOnClickListener(this);
        tabWidget.getChildAt(3).setOnClickListener(this);
        tabWidget.getChildAt(4).setOnClickListener(this);

        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy of this same instance.
        registerReceiver(connectivityReceiver, connectivityFilter);

        requestUpdateCheck();

    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Runs after super.onDestroy. It removes the receiver registered in this instance's
        // onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restores the last position. That is the value from an earlier tab click, from the type
        // extra, or the default of 1.
        selectTab(currentTab);
    }

    @Override
    public void onTabChanged(String tag)
    {
        // The tag is the spec tag, the position string "1" to "5". Each branch saves it through
        // AFUtils.saveTab_num, looks up the five titles again, paints the chosen one tabtext_color
        // and paints the other four item_text_black. Any other tag changes nothing.
        if ("1".equals(tag))
        {

            AFUtils.saveTab_num(getApplicationContext(), "1");
            tab1View = tabWidget.getChildAt(0);
            tab2View = tabWidget.getChildAt(1);
            tab3View = tabWidget.getChildAt(2);
            tab4View = tabWidget.getChildAt(3);
            tab5View = tabWidget.getChildAt(4);
            TextView tv1 = (TextView) tab1View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv2 = (TextView) tab2View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv3 = (TextView) tab3View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv4 = (TextView) tab4View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv5 = (TextView) tab5View
                    .findViewById(R.id.main_tv_indicator_title);
            tv1.setTextColor(getResources().getColor(R.color.tabtext_color));
            tv2.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv3.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv4.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv5.setTextColor(getResources().getColor(
                    R.color.item_text_black));

        } else if ("2".equals(tag))
        {
            AFUtils.saveTab_num(getApplicationContext(), "2");
            tab1View = tabWidget.getChildAt(0);
            tab2View = tabWidget.getChildAt(1);
            tab3View = tabWidget.getChildAt(2);
            tab4View = tabWidget.getChildAt(3);
            tab5View = tabWidget.getChildAt(4);
            TextView tv1 = (TextView) tab1View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv2 = (TextView) tab2View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv3 = (TextView) tab3View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv4 = (TextView) tab4View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv5 = (TextView) tab5View
                    .findViewById(R.id.main_tv_indicator_title);
            tv1.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv2.setTextColor(getResources().getColor(R.color.tabtext_color));
            tv3.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv4.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv5.setTextColor(getResources().getColor(
                    R.color.item_text_black));
        } else if ("3".equals(tag))
        {
            // Position 3 holds AFHostTab5Activity, so the third indicator (child 2) is the one
            // highlighted here.
            AFUtils.saveTab_num(getApplicationContext(), "3");
            tab1View = tabWidget.getChildAt(0);
            tab2View = tabWidget.getChildAt(1);
            tab3View = tabWidget.getChildAt(2);
            tab4View = tabWidget.getChildAt(3);
            tab5View = tabWidget.getChildAt(4);
            TextView tv1 = (TextView) tab1View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv2 = (TextView) tab2View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv3 = (TextView) tab3View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv4 = (TextView) tab4View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv5 = (TextView) tab5View
                    .findViewById(R.id.main_tv_indicator_title);
            tv1.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv2.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv3.setTextColor(getResources()
                    .getColor(R.color.tabtext_color));
            tv4.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv5.setTextColor(getResources().getColor(
                    R.color.item_text_black));
        } else if ("4".equals(tag))
        {
            // Position 4 holds AFHostTab3Activity; child 3 gets the highlight colour.
            AFUtils.saveTab_num(getApplicationContext(), "4");
            tab1View = tabWidget.getChildAt(0);
            tab2View = tabWidget.getChildAt(1);
            tab3View = tabWidget.getChildAt(2);
            tab4View = tabWidget.getChildAt(3);
            tab5View = tabWidget.getChildAt(4);
            TextView tv1 = (TextView) tab1View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv2 = (TextView) tab2View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv3 = (TextView) tab3View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv4 = (TextView) tab4View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv5 = (TextView) tab5View
                    .findViewById(R.id.main_tv_indicator_title);
            tv1.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv2.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv3.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv4.setTextColor(getResources().getColor(R.color.tabtext_color));
            tv5.setTextColor(getResources().getColor(
                    R.color.item_text_black));
        } else if ("5".equals(tag))
        {
            // Position 5 holds AFHostTab4Activity; child 4 gets the highlight colour.
            AFUtils.saveTab_num(getApplicationContext(), "5");
            tab1View = tabWidget.getChildAt(0);
            tab2View = tabWidget.getChildAt(1);
            tab3View = tabWidget.getChildAt(2);
            tab4View = tabWidget.getChildAt(3);
            tab5View = tabWidget.getChildAt(4);
            TextView tv1 = (TextView) tab1View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv2 = (TextView) tab2View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv3 = (TextView) tab3View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv4 = (TextView) tab4View
                    .findViewById(R.id.main_tv_indicator_title);
            TextView tv5 = (TextView) tab5View
                    .findViewById(R.id.main_tv_indicator_title);
            tv1.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv2.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv3.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv4.setTextColor(getResources().getColor(
                    R.color.item_text_black));
            tv5.setTextColor(getResources().getColor(R.color.tabtext_color));
        }
    }

}
