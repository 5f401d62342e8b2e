/*
 * Builds one AlertDialog per instance and fills its window with a custom layout: a message with
 * one button, a text input with two actions, a selectable unit list, or a confirmation prompt.
 * Each create method shows the dialog, sets the layout, looks up its widgets and stores them in
 * public fields so callers can attach listeners. Every create call overwrites those fields, so
 * callers read them after the matching create method. closeDialog hides the keyboard of the input
 * field before cancelling the dialog.
 */
package com.jalmetor.asianfishingport.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.UnitListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.common.AFVariableUtils;

import java.util.ArrayList;

public class AFDialogFactory
{
    /**
     * Must be an Activity, because the constructor casts it to reach the window manager.
     */
    Context context;

    /**
     * Created once in the constructor and reused by every create method.
     */
    private AlertDialog dlg;

    /**
     * Window of dlg; every layout and widget lookup goes through it.
     */
    private Window window;

    private UnitListAdapter adapter;

    /**
     * This field and the public widget fields below are null until a create method assigns them.
     * Callers use them to attach click handlers.
     */
    public ListView listview;

    public Button singleButton;

    public TextView tv_title;

    public TextView tv_content;

    public TextView tv_ok;

    public TextView tv_no;

    /**
     * Also read by closeInput for the window token; it stays null unless an input dialog was
     * created.
     */
    public EditText et_change;

    @SuppressWarnings("unused")
    private int version = 11;

    @SuppressWarnings("unused")
    private AFDialogFactory()
    {

    }

    public AFDialogFactory(Context context)
    {
        this.context = context;
        // 获取Dialog显示区域大小
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 创建对话框
        dlg = new AlertDialog.Builder(context).create();
        window = dlg.getWindow();
        // 获取sdk版本号
        try
        {
            // Build.VERSION.SDK is a string; if it fails to parse, the default stays.
            version = Integer.valueOf(Build.VERSION.SDK);
        }
        catch (NumberFormatException e)
        {

        }
    }

    /**
     * 关闭对话框
     */
    public void closeDialog()
    {
        // The keyboard is hidden first, while the input field is still attached to a window and
        // has a valid token.
        closeInput();
        dlg.cancel();
    }

    /**
     * Does nothing unless an input dialog was created on this instance.
     */
    public void closeInput()
    {
        if (et_change != null)
        {
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_change.getWindowToken(), 0);
        }
    }

    /**
     * 提醒对话框
     * 
     * @param title
     * @param message
     * @param button
     */
    public Window createDialogSingleButton(int title, int message, int button)
    {
        // Not cancelable, so Back does not dismiss it and the caller closes it, for example
        // through closeDialog.
        dlg.setCancelable(false);
        dlg.show();
        // The content view is set after show, because an AlertDialog installs its own layout when
        // it is first shown and would replace a view set earlier.
        window.setContentView(R.layout.dialog_single_button);
        singleButton = (Button)window.findViewById(R.id.dialog_singleBtn);
        tv_title = (TextView)window.findViewById(R.id.dialog_title);
        tv_content = (TextView)window.findViewById(R.id.dialog_content);

        singleButton.setText(context.getResources().getString(button));
        tv_title.setText(context.getResources().getString(title));
        tv_content.setText(context.getResources().getString(message));
        // Lets long messages scroll inside the text view.
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        return window;
    }

    /**
     * 提醒对话框
     * 
     * @param title
     * @param message
     * @param button
     */
    public Window createDialogSingleButton(String title, String message, String button)
    {
        dlg.setCancelable(false);
        dlg.show();
        window.setContentView(R.layout.dialog_single_button);
        singleButton = (Button)window.findViewById(R.id.dialog_singleBtn);
        tv_title = (TextView)window.findViewById(R.id.dialog_title);
        tv_content = (TextView)window.findViewById(R.id.dialog_content);
        singleButton.setText(button);
        tv_title.setText(title);
        tv_content.setText(message);
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        return window;
    }

    /**
     * 输入文字对话框
     * 
     * @param title
     * @param hint
     * @param ok
     * @param no
     */
    public void createInputDialog(int title, int hint, int ok, int no)
    {
        // Cancelable, so Back dismisses this dialog.
        dlg.setCancelable(true);
        dlg.show();
        window.setContentView(R.layout.dialog_input);
        // Clearing this flag lets the window interact with the soft keyboard, so the EditText can
        // take input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden until the user taps the field, and the window pans instead of
        // resizing when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tv_title = (TextView)window.findViewById(R.id.tv_title);
        et_change = (EditText)window.findViewById(R.id.et_input);
        tv_ok = (TextView)window.findViewById(R.id.tv_ok);
        tv_no = (TextView)window.findViewById(R.id.tv_no);
        tv_title.setText(context.getResources().getString(title));
        et_change.setHint(context.getResources().getString(hint));
        tv_ok.setText(context.getResources().getString(ok));
        tv_no.setText(context.getResources().getString(no));
    }

    /**
     * 输入文字对话框
     * 
     * @param title
     * @param hint
     * @param ok
     * @param no
     * @param text
     */
    @SuppressLint("NewApi")
    public void createInputDialog(String title, String hint, String ok, String no, String text)
    {
        dlg.setCancelable(true);
        // Registered before show so that it applies to this showing. When it runs, it asks for the
        // keyboard on the et_change field, which is assigned further down in this method.
        dlg.setOnShowListener(new DialogInterface.OnShowListener()
        {

            @Override
            public void onShow(DialogInterface dialog)
            {
                InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_change, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        dlg.show();
        window.setContentView(R.layout.dialog_input);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_title = (TextView)window.findViewById(R.id.tv_title);
        et_change = (EditText)window.findViewById(R.id.et_input);
        // The hint set below appears only while this prefilled text is empty.
        et_change.setText(text);
        tv_ok = (TextView)window.findViewById(R.id.tv_ok);
        tv_no = (TextView)window.findViewById(R.id.tv_no);
        tv_title.setText(title);
        et_change.setHint(hint);
        tv_ok.setText(ok);
        tv_no.setText(no);
    }

    /**
     * 列表文字集合对话框
     * 
     * @param list
     */
    public void createListDialog(String title, ArrayList<UnitListBean> list, String name)
    {
        dlg.setCancelable(true);
        dlg.show();
        window.setContentView(R.layout.afdialog_list);
        tv_title = (TextView)window.findViewById(R.id.tv_title);
        listview = (ListView)window.findViewById(R.id.listview);
        // When AFUtils.isEmpty reports the title empty, a blank title is shown.
        if (!AFUtils.isEmpty(title))
        {
            tv_title.setText(title);
        }
        else
        {
            tv_title.setText("");
        }
        // A null list leaves the list view without an adapter. The name tells the adapter which
        // row to mark as selected.
        if (list != null)
        {
            adapter = new UnitListAdapter(context, list, name);
            listview.setAdapter(adapter);
        }
    }

    /**
     * 提醒对话框
     * 
     * @param title
     * @param message
     * @param ok
     * @param no
     */
    public void createMakeSureDialog(int title, int message, int ok, int no)
    {
        // Back does not dismiss this prompt; the caller attaches handlers to tv_ok and tv_no and
        // closes it with closeDialog.
        dlg.setCancelable(false);
        dlg.show();
        window.setContentView(R.layout.dialog_makesure);
        tv_title = (TextView)window.findViewById(R.id.tv_title);
        tv_content = (TextView)window.findViewById(R.id.tv_message);
        tv_ok = (TextView)window.findViewById(R.id.tv_ok);
        tv_no = (TextView)window.findViewById(R.id.tv_no);
        tv_title.setText(context.getResources().getString(title));
        tv_content.setText(context.getResources().getString(message));
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        tv_ok.setText(context.getResources().getString(ok));
        tv_no.setText(context.getResources().getString(no));
    }

    /**
     * 提醒对话框
     * 
     * @param title
     * @param message
     * @param ok
     * @param no
     */
    public void createMakeSureDialog(String title, String message, String ok, String no)
    {
        dlg.setCancelable(false);
        dlg.show();
        window.setContentView(R.layout.dialog_makesure);
        tv_title = (TextView)window.findViewById(R.id.tv_title);
        tv_content = (TextView)window.findViewById(R.id.tv_message);
        tv_ok = (TextView)window.findViewById(R.id.tv_ok);
        tv_no = (TextView)window.findViewById(R.id.tv_no);
        tv_title.setText(title);
        tv_content.setText(message);
        tv_ok.setText(ok);
        tv_no.setText(no);
    }

    /**
     * Adapter for the list dialog. Each row shows the unit name looked up in
     * AFVariableUtils.unit_name_map by the bean's unit id, and a tick when that name equals the
     * name passed in. A row is highlighted while a finger is down on it.
     */
    public class UnitListAdapter extends BaseAdapter
    {
        /**
         * Compared with equals to each row's mapped name to decide which row shows the tick.
         */
        private String selected_name = "-1"; // 选中的名称
        private Context sContext;

        private LayoutInflater inflater;

        private ArrayList<UnitListBean> listItems;

        /**
         * Position currently pressed, or -1 when no row is pressed; the row touch listener sets it
         * and the next getView reads it.
         */
        int selecting = -1;

        /**
         * Holder for the row being bound, reassigned on every getView call.
         */
        private ListItemView listItemView;

        public UnitListAdapter(Context context, ArrayList list, String name)
        {
            this.sContext = context;
            inflater = LayoutInflater.from(sContext);
            this.listItems = list;
            this.selected_name = name;
        }

        @Override
        public int getCount()
        {
            return listItems.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @SuppressLint("InlinedApi")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            // Rows are inflated once and recycled; the holder kept as the tag saves repeated
            // findViewById calls on reused rows.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.afdialog_list_item, null);
                // Row height is fixed at 55 dp, converted to pixels by AFUtils.dip2px.
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, AFUtils.dip2px(sContext, 55)));
                listItemView = new ListItemView();
                // 获取控件对象
                listItemView.img_state = (ImageView)convertView.findViewById(R.id.img_state);
                listItemView.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
                listItemView.rl_dialoglistitem = (RelativeLayout)convertView.findViewById(R.id.rl_dialoglistitem);
                listItemView.img_line = (ImageView)convertView.findViewById(R.id.img_line);
                // 设置控件集到convertView
                convertView.setTag(listItemView);
            }
            else
            {
                listItemView = (ListItemView)convertView.getTag();
            }
            // 设置文字和图片
            if (AFVariableUtils.unit_name_map.get(listItems.get(position).getUnit_id()).equals(selected_name))
            {
                listItemView.img_state.setBackgroundResource(R.drawable.icon_selected);
            }
            else
            {
                listItemView.img_state.setBackgroundResource(R.drawable.icon_noselected);
            }
            listItemView.tv_name.setText(AFVariableUtils.unit_name_map.get(listItems.get(position).getUnit_id()));
            // 修改背景图片为最后一条记录
            if (position == listItems.size() - 1)
            {
                listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_down_bg);
                listItemView.img_line.setVisibility(View.GONE);
            }
            else
            {
                listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_bg);
                listItemView.img_line.setVisibility(View.VISIBLE);
            }
            // A new listener is set on every bind, so the captured position matches the row
            // currently shown. Pressing stores the position and redraws the list, and release or
            // cancel clears it. Returning false leaves the event unconsumed, so the view's own
            // touch handling still runs.
            listItemView.rl_dialoglistitem.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                            selecting = position;
                            notifyDataSetChanged();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            selecting = -1;
                            notifyDataSetChanged();
                            break;
                    }
                    return false;
                }
            });
            // While a row is pressed, its state overrides the normal one: the pressed row shows
            // the tick and a pressed background, and every other row loses its tick. Example: with
            // the third row ticked and a finger on the first, the first shows ticked and the third
            // unticked until release.
            if (selecting != -1)
            {
                if (position == selecting)
                {
                    // 如果选中，点击前的状态（选中）不变
                    listItemView.img_state.setBackgroundResource(R.drawable.icon_selected);
                    // 修改背景颜色且最后一个背景颜色不变
                    if (position == listItems.size() - 1)
                    {
                        listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_down_selected);
                    }
                    else
                    {
                        listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_selected);
                    }
                }
                else
                {
                    // 如果没有选中，点击后取消原有选中状态
                    listItemView.img_state.setBackgroundResource(R.drawable.icon_noselected);

                    // 修改背景颜色且最后一个背景颜色
                    if (position == listItems.size() - 1)
                    {
                        listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_down_normal);
                    }
                    else
                    {
                        listItemView.rl_dialoglistitem.setBackgroundResource(R.drawable.afdialog_item_normal);
                    }
                }
            }
            return convertView;
        }

        /**
         * View holder stored in each row's tag.
         */
        class ListItemView
        { // 自定义控件集合
            RelativeLayout rl_dialoglistitem;

            ImageView img_state;

            ImageView img_line;

            TextView tv_name;
        }
    }
}
