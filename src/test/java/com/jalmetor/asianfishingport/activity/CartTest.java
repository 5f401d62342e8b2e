/*
 * Covers the cart on both of its screens with the same assertions. The helpers measure and lay out
 * the list at a fixed size so that its rows exist to read and tap. bottom() reads each screen's
 * count and total, and db() dumps the local cart table, so each test can compare the screen with
 * the stored rows. The static main keeps the tab host of the last cartTab() call so that tests can
 * switch tabs through it.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The cart on both of its screens: the cart tab (AFHostTab3Activity), reached
 * from the start, and TrolleyListActivity, opened without extras as the product screens open it. The
 * local cart is filled with AFDataBaseUtils.AddTrolleyTable, as the product screens fill it.
 */
public class CartTest extends AppTest {

    /** Puts a product into the local cart as the product screens do: unit id, count. */
    static void add(String productId, String unitId, String num) {
        TrolleyTable row = new TrolleyTable();
        // New rows start unselected, which is why each loaded cart first shows a bar of 0 items.
        row.setIsSelected("0");
        row.setNum(num);
        row.setProductId(productId);
        row.setUnitId(unitId);
        AFDataBaseUtils.AddTrolleyTable(row);
    }

    /** The main tabs of the last cartTab(). */
    static TabActivity main;

    /** 大黄鱼 101 by 件 (id 3) x2 and 基围虾 105 by 盒 (id 2) x1, then the cart tab from the start, loaded. */
    static AFHostTab3Activity cartTab() {
        // The rows go in before the splash screen, so the first load of the cart tab already sees
        // them.
        add("101", "3", "2");
        add("105", "2", "1");
        AFSplashScreenActivity splash = Robolectric.buildActivity(AFSplashScreenActivity.class).setup().get();
        // The main tabs are started 3000 ms after the splash, so after this idle next(splash)
        // gives their intent.
        idleFor(3000);
        main = Robolectric.buildActivity(AFMainTabActivity.class, next(splash)).setup().get();
        // Child 3 of the tab widget is the cart tab's indicator.
        main.getTabWidget().getChildAt(3).performClick();
        AFHostTab3Activity tab = (AFHostTab3Activity) main.getLocalActivityManager().getCurrentActivity();
        until(() -> tab.hasLoaded);
        return tab;
    }

    /** The same cart on the standalone screen, loaded. */
    static TrolleyListActivity cartList() {
        add("101", "3", "2");
        add("105", "2", "1");
        TrolleyListActivity list = start(TrolleyListActivity.class, new Intent());
        until(() -> list.listLoaded);
        return list;
    }

    /** Row i of the cart list as drawn (row 0 of the ListView is the pull header). */
    static View row(AFPullDownView pull, int i) {
        ListView list = pull.getListView();
        // A list creates its row views only when it is laid out; 2000 px is tall enough for every
        // row here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Child 0 is the pull header, so data row i is child i + 1.
        return list.getChildAt(i + 1);
    }

    /** Name, unit, count and price of a drawn row. */
    static String rowText(AFPullDownView pull, int i) {
        View row = row(pull, i);
        return text(row, R.id.tv_name) + " " + text(row, R.id.tv_unit) + " " + text(row, R.id.tv_num) + " "
                + text(row, R.id.tv_money_integer) + text(row, R.id.tv_money_float);
    }

    static void check(AFPullDownView pull, int i) {
        ((CheckBox) row(pull, i).findViewById(R.id.cb_select)).performClick();
        idleFor(10);
    }

    static void typeCount(AFPullDownView pull, int i, String count) {
        ((TextView) row(pull, i).findViewById(R.id.et_num)).setText(count);
    }

    /** Taps the head bar's right button, which reads 编辑 or 完成. */
    static void editButton(AFHeadBar headBar, String label) {
        View button = null;
        // Every child is checked and the last button whose text matches wins.
        for (int i = 0; i < headBar.getChildCount(); i++) {
            View v = headBar.getChildAt(i);
            if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
                button = v;
            }
        }
        button.performClick();
        idleFor(10);
    }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    static void pull(AFPullDownView pull) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10 and moves to 300 and then 500 before it is lifted, a 490 px
        // pull, far enough to start a reload.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 500},
                {MotionEvent.ACTION_UP, 500}};
        for (int[] m : moves) {
            MotionEvent e = MotionEvent.obtain(t, t + 10, m[0], 100, m[1], 0);
            pull.dispatchTouchEvent(e);
            // Each event goes back to the pool after it has been dispatched.
            e.recycle();
        }
    }

    /** The bottom bar: count and total. */
    static String bottom(Activity screen) {
        // The two screens keep the count in different fields, so each one is read in its own way.
        if (screen instanceof AFHostTab3Activity) {
            AFHostTab3Activity tab = (AFHostTab3Activity) screen;
            return tab.itemCountText.getText() + " " + tab.moneyIntegerText.getText() + tab.moneyFloatText.getText();
        }
        TrolleyListActivity list = (TrolleyListActivity) screen;
        return list.numText.getText() + " " + list.moneyIntegerText.getText() + list.moneyFloatText.getText();
    }

    static String db() {
        StringBuilder s = new StringBuilder();
        for (TrolleyTable t : AFDataBaseUtils.getTrolleyTableList()) {
            s.append(t.getProductId()).append('/').append(t.getUnitId()).append('x').append(t.getNum()).append(' ');
        }
        // Rows are joined as product/unit x count with spaces between them; an empty cart gives
        // "".
        return s.toString().trim();
    }

    // ---- the cart lists the local cart, priced for the customer type; reloads when marked and on pull

    @Test
    public void cartTabListsGuestPricesAndReloads() {
        AFHostTab3Activity tab = cartTab();
        // Each row shows the total for its count, so 2 件 show 760.00 at guest prices.
        assertEquals("大黄鱼 件 2 760.00", rowText(tab.pullDownView, 0));
        assertEquals("基围虾 盒 1 45.00", rowText(tab.pullDownView, 1));
        assertEquals("0件商品 0.00", bottom(tab));
        // a product screen adds to the cart and marks it; back on the tab it reloads
        add("102", "1", "4");
        // The refresh flag, together with leaving the tab and coming back, makes the tab reload
        // the cart.
        AFUtils.saveIsRefreshTrolley(tab, true);
        main.getTabWidget().getChildAt(0).performClick();
        main.getTabWidget().getChildAt(3).performClick();
        until(() -> tab.trolleyList.size() == 3);
        assertEquals("带鱼 袋 4 72.00", rowText(tab.pullDownView, 2));
        // a pull reloads too, and the selection made before it is gone from the bar
        check(tab.pullDownView, 0);
        // Adding the same product and unit again merges into the existing row: 4 + 1 = 5.
        add("102", "1", "1");
        pull(tab.pullDownView);
        until(() -> "5".equals(tab.trolleyList.get(2).getPcount()));
        // The pull reload clears the selection that was made before it.
        assertEquals("0件商品 0.00", bottom(tab));
    }

    @Test
    public void cartListShowsDealerPrices() {
        login(DEALER, DEALER_PASSWORD);
        TrolleyListActivity list = cartList();
        // A dealer sees lower prices than a guest: 700.00 instead of 760.00, and 41.00 instead of
        // 45.00.
        assertEquals("大黄鱼 件 2 700.00", rowText(list.pullDownView, 0));
        assertEquals("基围虾 盒 1 41.00", rowText(list.pullDownView, 1));
        check(list.pullDownView, 1);
        add("105", "2", "2");
        pull(list.pullDownView);
        until(() -> "3".equals(list.trolleyList.get(1).getPcount()));
        // After 2 more are added the row holds 3, and 3 × 41.00 = 123.00.
        assertEquals("基围虾 盒 3 123.00", rowText(list.pullDownView, 1));
        assertEquals("0件商品 0.00", bottom(list));
    }

    // ---- row checkboxes and select-all change the selected count and total

    @Test
    public void cartTabSelection() {
        AFHostTab3Activity tab = cartTab();
        check(tab.pullDownView, 1);
        assertEquals("1件商品 45.00", bottom(tab));
        click(tab, R.id.btn_allselect);
        // Selecting all gives 2 + 1 = 3 items and 760.00 + 45.00 = 805.00.
        assertEquals("3件商品 805.00", bottom(tab));
        check(tab.pullDownView, 0);
        assertEquals("1件商品 45.00", bottom(tab));
        check(tab.pullDownView, 0);
        // With every row selected again, select-all clears them all.
        click(tab, R.id.btn_allselect);
        assertEquals("0件商品 0.00", bottom(tab));
    }

    @Test
    public void cartListSelection() {
        TrolleyListActivity list = cartList();
        check(list.pullDownView, 0);
        // Row 0 alone counts its quantity of 2, not one item.
        assertEquals("2件商品 760.00", bottom(list));
        click(list, R.id.btn_allselect);
        assertEquals("3件商品 805.00", bottom(list));
        click(list, R.id.btn_allselect);
        assertEquals("0件商品 0.00", bottom(list));
    }

    // ---- 编辑 turns rows into quantity fields; 完成 stores them (empty skipped, over 99999 capped) and reloads

    @Test
    public void cartTabEditsQuantities() {
        // This row goes in before cartTab(), so it comes first in the cart: row 0 is 102, row 1 is
        // 101 and row 2 is 105.
        add("102", "1", "4");
        AFHostTab3Activity tab = cartTab();
        editButton(tab.headBar, "编辑");
        assertEquals(View.VISIBLE, row(tab.pullDownView, 0).findViewById(R.id.et_num).getVisibility());
        assertEquals("删除", tab.settleButton.getText().toString());
        typeCount(tab.pullDownView, 0, "");
        typeCount(tab.pullDownView, 1, "123456");
        typeCount(tab.pullDownView, 2, "7");
        // The empty count leaves 102 at 4, 123456 is capped to 99999 and 7 is stored as typed; the
        // list then reloads, and 7 × 45.00 = 315.00.
        editButton(tab.headBar, "完成");
        assertEquals("102/1x4 101/3x99999 105/2x7", db());
        until(() -> "基围虾 盒 7 315.00".equals(rowText(tab.pullDownView, 2)));
        assertEquals(View.GONE, row(tab.pullDownView, 0).findViewById(R.id.et_num).getVisibility());
        assertEquals("结算", tab.settleButton.getText().toString());
    }

    @Test
    public void cartListEditsQuantities() {
        TrolleyListActivity list = cartList();
        editButton(list.headBar, "编辑");
        typeCount(list.pullDownView, 0, "");
        typeCount(list.pullDownView, 1, "100000");
        editButton(list.headBar, "完成");
        assertEquals("101/3x2 105/2x99999", db());
        // 100000 is capped to 99999, and 99999 × 45.00 = 4499955.00.
        until(() -> "基围虾 盒 99999 4499955.00".equals(rowText(list.pullDownView, 1)));
    }

    // ---- in edit mode 删除 removes the selected rows; none selected toasts

    @Test
    public void cartTabDeletesSelected() {
        AFHostTab3Activity tab = cartTab();
        editButton(tab.headBar, "编辑");
        // In edit mode the settle button deletes instead, and with nothing selected it only shows
        // a toast.
        click(tab, R.id.btn_settle);
        assertEquals("请至少选中一件商品", toast());
        check(tab.pullDownView, 0);
        click(tab, R.id.btn_settle);
        // Only the unselected row is left, both in the table and on screen.
        assertEquals("105/2x1", db());
        assertEquals(1, tab.trolleyList.size());
        assertEquals("基围虾 盒 1 45.00", rowText(tab.pullDownView, 0));
    }

    @Test
    public void cartListDeletesSelected() {
        TrolleyListActivity list = cartList();
        editButton(list.headBar, "编辑");
        click(list, R.id.btn_settle);
        assertEquals("请至少选中一件商品", toast());
        click(list, R.id.btn_allselect);
        click(list, R.id.btn_settle);
        // Selecting all and deleting empties both the local cart and the list.
        assertEquals("", db());
        assertEquals(0, list.trolleyList.size());
    }

    // ---- 结算 — a guest logs in first; none selected toasts; else the order confirmation gets the selected rows

    @Test
    public void cartTabSettles() {
        AFHostTab3Activity tab = cartTab();
        click(tab, R.id.btn_settle);
        // A guest is sent to the login screen first.
        assertEquals(AFLoginActivity.class.getName(), next(tab).getComponent().getClassName());
        login(PERSONAL, PERSONAL_PASSWORD);
        click(tab, R.id.btn_settle);
        assertEquals("请至少选中一件商品", toast());
        // With nothing selected the screen only shows a toast and starts nothing.
        assertNull(next(tab));
        check(tab.pullDownView, 1);
        click(tab, R.id.btn_settle);
        Intent order = next(tab);
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        // Only the selected row goes to the order screen, with its unit named by id.
        assertEquals("[{\"product_id\":\"105\",\"pcount\":\"1\",\"product_unit\":\"2\"}]", order.getStringExtra("cart_list"));
        // Settling also sets the refresh-receiver flag.
        assertTrue(AFUtils.getIsRefreshReceiver(tab));
    }

    @Test
    public void cartListSettles() {
        TrolleyListActivity list = cartList();
        click(list, R.id.btn_settle);
        assertEquals(AFLoginActivity.class.getName(), next(list).getComponent().getClassName());
        login(PERSONAL, PERSONAL_PASSWORD);
        click(list, R.id.btn_settle);
        assertEquals("请至少选中一件商品", toast());
        click(list, R.id.btn_allselect);
        click(list, R.id.btn_settle);
        Intent order = next(list);
        assertEquals(MakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("[{\"product_id\":\"101\",\"pcount\":\"2\",\"product_unit\":\"3\"},"
                + "{\"product_id\":\"105\",\"pcount\":\"1\",\"product_unit\":\"2\"}]", order.getStringExtra("cart_list"));
    }

    // ---- a row opens its product

    @Test
    public void rowsOpenTheirProduct() {
        AFHostTab3Activity tab = cartTab();
        // Tapping a row's content area opens that row's product, with its product id passed as the
        // pid extra.
        row(tab.pullDownView, 1).findViewById(R.id.ll_content).performClick();
        Intent detail = next(tab);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("pid"));
        TrolleyListActivity list = start(TrolleyListActivity.class, new Intent());
        until(() -> list.listLoaded);
        row(list.pullDownView, 0).findViewById(R.id.ll_content).performClick();
        detail = next(list);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("pid"));
    }
}
