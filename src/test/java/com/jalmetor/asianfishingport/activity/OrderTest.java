/*
 * Drives the order flow screen by screen. Each test logs in and seeds the local cart table. It
 * settles from the cart screen into the confirmation screen, then follows the intent that screen
 * starts on to one of the payment screens. checkout keeps the confirmation's controller in the
 * order field so a test can pause and resume it, and until holds every assertion back until the
 * asynchronous loads have landed. Cart rows are read back through AFDataBaseUtils to check what
 * settling, paying or a fast order left behind.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.ReceiverInfoBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.view.AFHeadBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Order confirmation, payment and fast order, against the backend stand-in, personal account. */
public class OrderTest extends AppTest {

    /** The open order confirmation, reached from the cart as a customer does. */
    private ActivityController<MakeSureOrderActivity> order;

    /** Logs in, fills the local cart with {product, unit, count} rows, selects all and settles from the cart screen. */
    private MakeSureOrderActivity checkout(String... rows) {
        login(PERSONAL, PERSONAL_PASSWORD);
        // Rows come in triples, so i steps by 3: six strings add two cart rows. The argument count
        // must be a multiple of three.
        for (int i = 0; i < rows.length; i += 3) addToCart(rows[i], rows[i + 1], rows[i + 2]);
        TrolleyListActivity cart = start(TrolleyListActivity.class, new Intent());
        // The select-all and settle clicks are made only after listLoaded, so they act on the
        // loaded list.
        until(() -> cart.listLoaded);
        click(cart, R.id.btn_allselect);
        click(cart, R.id.btn_settle);
        // Built through a controller from the intent the cart started, not through start, so
        // receiverRowChangesTheAddress can pause and resume this same screen.
        order = Robolectric.buildActivity(MakeSureOrderActivity.class, next(cart)).setup();
        MakeSureOrderActivity m = order.get();
        // Both the price request and the receiver request must have answered before any field is
        // read.
        until(() -> m.priceLoaded && m.receiverLoaded);
        return m;
    }

    private static void addToCart(String pid, String unit, String num) {
        TrolleyTable t = new TrolleyTable();
        // Rows are stored unselected; checkout selects them with the select-all button.
        t.setIsSelected("0");
        t.setNum(num);
        t.setProductId(pid);
        t.setUnitId(unit);
        AFDataBaseUtils.AddTrolleyTable(t);
    }

    /** Ticks the balance box when asked and a payment box, presses 提交 and answers the screen the order went on to. */
    private static Intent submit(MakeSureOrderActivity m, boolean balance, int payBox) {
        // The balance box is ticked before the payment box, matching what a customer does.
        if (balance) click(m, R.id.cb_usebalance);
        click(m, payBox);
        click(m, R.id.btn_settle);
        Intent[] started = new Intent[1];
        // Waits until the submit has started another screen. The one-slot array carries the intent
        // out of the lambda, which cannot assign a local variable.
        until(() -> (started[0] = next(m)) != null);
        return started[0];
    }

    private static void headBar(Activity a, String button) {
        try {
            // AFHeadBar keeps its buttons in private fields, so the field named by button
            // (mLeftBtn or mRightBtn) is read by reflection from the head bar view and then
            // clicked.
            java.lang.reflect.Field f = AFHeadBar.class.getDeclaredField(button);
            f.setAccessible(true);
            ((Button) f.get(a.findViewById(R.id.headbar))).performClick();
        } catch (ReflectiveOperationException e) {
            // A wrong field name fails the test instead of silently skipping the click.
            throw new AssertionError(e);
        }
        idleFor(0);
    }

    private static String amount(View root, int integerId, int floatId) {
        // The amount is split across an integer view and a fraction view, joined with nothing
        // between, so together they read as 132.00.
        return text(root, integerId) + text(root, floatId);
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives empty text when no dialog exists, it is no longer showing or it has no content
        // view, so until can compare it without a null check.
        View content = d == null || !d.isShowing() ? null : d.findViewById(R.id.dialog_content);
        return content == null ? "" : ((android.widget.TextView) content).getText().toString();
    }

    @Test
    public void confirmationShowsTheCartOrder() {
        MakeSureOrderActivity m = checkout("102", "1", "2", "103", "3", "1");
        View r = m.getWindow().getDecorView();
        assertEquals("张三", text(r, R.id.tv_name));
        assertEquals("13800000001", text(r, R.id.tv_phone));
        assertTrue(text(r, R.id.tv_address).endsWith("天河路100号"));
        assertEquals("共2种商品", text(r, R.id.tv_num));
        assertEquals("1件", text(r, R.id.tv_total_num));
        assertEquals("2(袋/盒)商品", text(r, R.id.tv_shanhuo_num));
        // The goods come to 132.00 and postage adds 10.00, so the total is 142.00. With the
        // balance unticked, the amount to pay equals that total.
        assertEquals("500.00", amount(r, R.id.tv_balance_integer, R.id.tv_balance_float));
        assertEquals("132.00", amount(r, R.id.tv_goodsmoney_integer, R.id.tv_goodsmoney_float));
        assertEquals("10.00", amount(r, R.id.tv_postmoney_integer, R.id.tv_postmoney_float));
        assertEquals("142.00", amount(r, R.id.tv_totalmoney_integer, R.id.tv_totalmoney_float));
        assertEquals("142.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));

        // An empty intent carries no cart list, so the screen reports the lost parameters in a
        // toast.
        start(MakeSureOrderActivity.class, new Intent());
        assertEquals("您好，参数丢失，请您从新选择商品结算", toast());
    }

    @Test
    public void receiverRowChangesTheAddress() {
        MakeSureOrderActivity m = checkout("103", "3", "1");
        click(m, R.id.rl_receiverinfor);
        ChangeAddressActivity address = start(ChangeAddressActivity.class, next(m));
        until(() -> "张三".equals(text(address.getWindow().getDecorView(), R.id.et_receiver)));
        type(address, R.id.et_receiver, "李四");
        // The account password goes in with the new name before the right head-bar button saves.
        type(address, R.id.et_inputpassword, PERSONAL_PASSWORD);
        headBar(address, "mRightBtn");
        until(address::isFinishing);
        // The pause and resume cycle brings the edited receiver back onto the confirmation. The
        // wait checks both the new name and receiverLoaded.
        order.pause().resume();
        until(() -> "李四".equals(text(m.getWindow().getDecorView(), R.id.tv_name)) && m.receiverLoaded);
    }

    @Test
    public void goodsRowListsTheOrderGoods() {
        MakeSureOrderActivity m = checkout("102", "1", "2", "103", "3", "1");
        click(m, R.id.rl_multiple);
        OrderProductListActivity list = start(OrderProductListActivity.class, next(m));
        ListView rows = list.findViewById(R.id.listview);
        // Two cart rows give two list rows. Row 0 is the first product added, 102, with its count
        // of 2.
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("带鱼", text(row, R.id.tv_name));
        assertEquals("2", text(row, R.id.tv_num));
        assertEquals("袋", text(row, R.id.tv_unit));
        assertEquals("36.00", amount(row, R.id.tv_money_integer, R.id.tv_money_float));
        // Clicking the second row opens the detail of product 103, passing its id in the pid
        // extra.
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        Intent detail = next(list);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("103", detail.getStringExtra("pid"));
    }

    @Test
    public void paymentBoxesAndBalanceSetTheAmountToPay() {
        MakeSureOrderActivity m = checkout("101", "3", "2");
        View r = m.getWindow().getDecorView();
        assertEquals(View.VISIBLE, m.cashCheckBox.getVisibility());
        assertEquals(View.VISIBLE, m.posCheckBox.getVisibility());
        // Cash is clicked, then online twice. Online stays ticked on the repeat click and cash is
        // cleared, so the boxes act as one choice that a second click does not empty.
        click(m, R.id.cb_pay_cash);
        click(m, R.id.cb_pay_online);
        click(m, R.id.cb_pay_online);
        assertTrue(m.onlineCheckBox.isChecked());
        assertFalse(m.cashCheckBox.isChecked());
        click(m, R.id.cb_usebalance);
        // Two of 101 leave 760.00 to pay. Ticking the balance takes off the 500.00 balance: 760 −
        // 500 = 260.00.
        assertEquals("260.00", amount(r, R.id.tv_totalmoney_integer, R.id.tv_totalmoney_float));
        assertEquals("260.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
        // Unticking gives the balance back, so the amount to pay returns to 760.00.
        click(m, R.id.cb_usebalance);
        assertEquals("760.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
    }

    /** The rule behind the payment boxes: cash and POS only for an address in province 7 / city 73; no payment boxes for a P customer. */
    @Test
    public void cashAndPosOnlyWhereOffered() {
        MakeSureOrderActivity m = checkout("103", "3", "1");
        ReceiverInfoBean other = new ReceiverInfoBean();
        other.setProvince("7");
        other.setCity("74");
        other.setType("C");
        // The receiver callback is called directly with a built receiver, so any address and type
        // can be tried without a request.
        new MakeSureOrderReceiverInfoCallback(m).onSuccess(null, other);
        assertEquals(View.GONE, m.cashCheckBox.getVisibility());
        assertEquals(View.GONE, m.posCheckBox.getVisibility());
        assertEquals(View.VISIBLE, m.onlineCheckBox.getVisibility());
        assertEquals(View.VISIBLE, m.downPaymentCheckBox.getVisibility());
        // Type P hides the whole pay type area and records the P flag, which AFUtils.getIsP reads
        // back.
        other.setType("P");
        new MakeSureOrderReceiverInfoCallback(m).onSuccess(null, other);
        assertEquals(View.GONE, m.payTypeLayout.getVisibility());
        assertTrue(AFUtils.getIsP(m));
    }

    @Test
    public void submitChecksHold() {
        MakeSureOrderActivity m = checkout("103", "3", "1");
        // The guards run in order: no payment box chosen, then no receiver, then an empty address.
        click(m, R.id.btn_settle);
        assertEquals("请选择支付方式", toast());
        click(m, R.id.cb_pay_down);
        ReceiverInfoBean receiver = m.receiverInfo;
        // Nulling receiverInfo acts as a failed receiver request; the receiver is then put back
        // with a blank address.
        m.receiverInfo = null;
        click(m, R.id.btn_settle);
        assertEquals("收货人信息请求失败 请重新进入该页面", toast());
        receiver.setReceiveaddress("");
        m.receiverInfo = receiver;
        click(m, R.id.btn_settle);
        assertEquals("请编辑收货人信息", toast());
        // None of the guards started a screen or touched the cart, so its single row is still
        // there.
        assertNull(next(m));
        assertEquals(1, AFDataBaseUtils.getTrolleyTableList().size());
    }

    @Test
    public void orderPaidInFullByTheBalance() {
        MakeSureOrderActivity m = checkout("101", "3", "1");
        assertEquals(1, AFDataBaseUtils.getTrolleyTableList().size());
        // The balance covers the whole amount, so no payment screen starts. A success dialog
        // appears and the cart row is removed.
        click(m, R.id.cb_usebalance);
        click(m, R.id.cb_pay_online);
        click(m, R.id.btn_settle);
        until(() -> dialogText().equals("使用余额支付成功！"));
        assertTrue(AFDataBaseUtils.getTrolleyTableList().isEmpty());
        // The dialog's single button opens the order list and finishes the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_singleBtn).performClick();
        assertEquals(MyOrderActivity.class.getName(), next(m).getComponent().getClassName());
        assertTrue(m.isFinishing());
    }

    @Test
    public void onlinePaymentGoesThroughAlipay() {
        MakeSureOrderActivity m = checkout("101", "3", "2");
        Intent pay = submit(m, false, R.id.cb_pay_online);
        // For online payment, the confirmation finishes as soon as the order is submitted.
        assertTrue(m.isFinishing());
        PayTypeOnlineActivity online = start(PayTypeOnlineActivity.class, pay);
        View r = online.getWindow().getDecorView();
        assertEquals(pay.getStringExtra("order_id"), text(r, R.id.tv_order_number));
        assertEquals("大黄鱼", text(r, R.id.tv_product_name));
        assertEquals("760.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
        click(online, R.id.btn_pay);
        until(() -> "支付失败".equals(toast()));
        // PayTask pays only after setTestAccountPays(true). The finally resets it so later tests
        // again see a failing payment.
        PayTask.setTestAccountPays(true);
        try {
            click(online, R.id.btn_pay);
            until(() -> "支付成功".equals(toast()));
        } finally {
            PayTask.setTestAccountPays(false);
        }
        headBar(online, "mLeftBtn");
        // Leaving through the left head-bar button sets result code 1106 on the online screen.
        assertEquals(1106, shadowOf(online).getResultCode());
    }

    @Test
    public void cashOnDeliveryAfterThePartBalance() {
        MakeSureOrderActivity m = checkout("101", "3", "2");
        Intent pay = submit(m, true, R.id.cb_pay_cash);
        assertEquals(PayTypeCashActivity.class.getName(), pay.getComponent().getClassName());
        PayTypeCashActivity cash = start(PayTypeCashActivity.class, pay);
        View r = cash.getWindow().getDecorView();
        assertEquals(pay.getStringExtra("order_id"), text(r, R.id.tv_order_number));
        // With the balance ticked, 760.00 − 500.00 leaves 260.00 to pay on delivery.
        assertEquals("260.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
        headBar(cash, "mLeftBtn");
        // The cash screen's result is handed to the confirmation by hand, and receiving it
        // finishes the confirmation.
        shadowOf(m).receiveResult(pay, shadowOf(cash).getResultCode(), null);
        assertTrue(m.isFinishing());

        AFUtils.saveIsRefreshReceiver(m, true);
        // A new confirmation is started directly with a cart_list JSON extra. The previous order
        // used up the balance, so this one refuses the balance box and leaves it unticked.
        MakeSureOrderActivity again = start(MakeSureOrderActivity.class, new Intent().putExtra("cart_list",
                "[{\"product_id\":\"103\",\"pcount\":\"1\",\"product_unit\":\"3\"}]"));
        until(() -> again.priceLoaded && again.receiverLoaded);
        click(again, R.id.cb_usebalance);
        assertEquals("对不起您没有余额可以使用", toast());
        assertFalse(again.useBalanceCheckBox.isChecked());
    }

    @Test
    public void posPayment() {
        MakeSureOrderActivity m = checkout("103", "3", "1");
        Intent pay = submit(m, false, R.id.cb_pay_pos);
        PayTypePosActivity pos = start(PayTypePosActivity.class, pay);
        View r = pos.getWindow().getDecorView();
        assertEquals(pay.getStringExtra("order_id"), text(r, R.id.tv_order_number));
        assertEquals("106.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
        // Here the back press is used instead of the head bar, and its result finishes the
        // confirmation just the same.
        pos.onBackPressed();
        shadowOf(m).receiveResult(pay, shadowOf(pos).getResultCode(), null);
        assertTrue(m.isFinishing());
    }

    @Test
    public void bankTransferShowsTheAccountsThenPaysOnline() {
        MakeSureOrderActivity m = checkout("103", "3", "1");
        Intent pay = submit(m, false, R.id.cb_pay_down);
        PayTypeDownActivity down = start(PayTypeDownActivity.class, pay);
        View r = down.getWindow().getDecorView();
        assertEquals(pay.getStringExtra("order_id"), text(r, R.id.tv_order_number));
        assertEquals("106.00", amount(r, R.id.tv_money_integer, R.id.tv_money_float));
        ListView banks = down.findViewById(R.id.listview);
        // The bank transfer screen lists two accounts.
        assertEquals(2, banks.getAdapter().getCount());
        // The right head-bar button moves on to online payment, carrying the same order id and
        // amount.
        headBar(down, "mRightBtn");
        Intent toOnline = next(down);
        assertEquals(PayTypeOnlineActivity.class.getName(), toOnline.getComponent().getClassName());
        View o = start(PayTypeOnlineActivity.class, toOnline).getWindow().getDecorView();
        assertEquals(pay.getStringExtra("order_id"), text(o, R.id.tv_order_number));
        assertEquals("106.00", amount(o, R.id.tv_money_integer, R.id.tv_money_float));
    }

    @Test
    public void fastOrderFillsTheCart() {
        login(PERSONAL, PERSONAL_PASSWORD);
        // The cart already holds one of 101 before the fast order screen opens.
        addToCart("101", "3", "1");
        AFHostTab4Activity mine = start(AFHostTab4Activity.class, new Intent());
        click(mine, R.id.rl_fastorder);
        FastOrderActivity fast = start(FastOrderActivity.class, next(mine));
        until(() -> fast.products.size() == 3);
        Object first = fast.products.get(0);
        // The right head-bar button reloads the list. The wait ends when the list is replaced (a
        // new first object) or its size changes.
        headBar(fast, "mRightBtn");
        until(() -> fast.products.get(0) != first || fast.products.size() != 3);
        assertEquals(3, fast.products.size());
        ListView rows = fast.findViewById(R.id.listview);
        assertEquals("大黄鱼", text(rows.getChildAt(0), R.id.tv_name));
        // The row for 101 shows 2.
        assertEquals("2", text(rows.getChildAt(0), R.id.et_num));
        assertEquals("1", text(rows.getChildAt(1), R.id.et_num));
        assertEquals("0", text(rows.getChildAt(2), R.id.et_num));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_num)).setText("0");
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_num)).setText("4");
        click(fast, R.id.btn_settle);
        assertEquals(TrolleyListActivity.class.getName(), next(fast).getComponent().getClassName());
        List<TrolleyTable> cart = AFDataBaseUtils.getTrolleyTableList();
        // Row 1 was set to 0 and is dropped. 101 ends at 3, which is the existing 1 plus the 2
        // entered. The other product ends at 4. Every row is stored with unit 3.
        assertEquals(2, cart.size());
        for (TrolleyTable t : cart) {
            assertEquals("3", t.getUnitId());
            assertEquals(t.getProductId().equals("101") ? "3" : "4", t.getNum());
        }

        // With every quantity at 0, settling is refused with a toast and no screen starts.
        for (int i = 0; i < 3; i++) ((EditText) rows.getChildAt(i).findViewById(R.id.et_num)).setText("0");
        click(fast, R.id.btn_settle);
        assertEquals("您至少输入一种商品的购买数量", toast());
        assertNull(next(fast));
    }
}
