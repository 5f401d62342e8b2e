/*
 * Covers the order list, an order's detail and the state rules for cancel, confirm and pay,
 * against ShopServer. Unpaid orders are placed by calling CreateOrderTask directly with fixed
 * receiver details and a cart JSON. In the tests, the logged-in customer also has two server
 * orders: "5002", shipped and listed before "5001", which is done. Rows are found by their order
 * number text rather than their position, because new orders push the server's orders down. The
 * static helpers row, tap and footerShown are shared with MyCollectionTest.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.R;
import com.jalmetor.asianfishingport.bean.CreateOrderBean;
import com.jalmetor.asianfishingport.bean.OrderProductListBean;
import com.jalmetor.asianfishingport.common.AFUtils;
import com.jalmetor.asianfishingport.network.CreateOrderTask;
import com.jalmetor.asianfishingport.network.TaskCallback;
import com.jalmetor.asianfishingport.view.AFPullDownView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** My orders and an order's detail, and the rules they rest on, against the backend stand-in. */
public class MyOrdersTest extends AppTest {

    /**
     * Cart JSON with one line: product 103, count 2, unit 3.
     */
    static final String ONE = "[{\"product_id\":\"103\",\"pcount\":\"2\",\"product_unit\":\"3\"}]";
    /**
     * Cart JSON with two lines, both in unit 3.
     */
    static final String TWO = "[{\"product_id\":\"101\",\"pcount\":\"1\",\"product_unit\":\"3\"},"
            + "{\"product_id\":\"104\",\"pcount\":\"3\",\"product_unit\":\"3\"}]";

    /** Places an unpaid order for the logged-in customer through the task MakeSureOrderActivity submits with. */
    static String order(String paymentType, String cartList) {
        // The one-element array lets the callback hand back the order id or a failure text.
        String[] id = new String[1];
        android.content.Context c = RuntimeEnvironment.getApplication();
        new CreateOrderTask(new TaskCallback<CreateOrderBean>() {
            public void willStart(AsyncTask<?, ?, ?> t) {
            }

            public void onSuccess(AsyncTask<?, ?, ?> t, CreateOrderBean b) {
                id[0] = b.getOrder_id();
            }

            public void onFailed(AsyncTask<?, ?, ?> t, Throwable e, String msg) {
                // A failure is stored as text so that the wait ends and the assert below reports
                // the server's message.
                id[0] = "failed: " + msg;
            }
        }).execute(AFUtils.getUid(c), AFUtils.getCustomerId(c), "0", "张三", "13800000001", "7", "73", "731",
                "天河路100号", paymentType, cartList);
        until(() -> id[0] != null);
        assertFalse(id[0], id[0].startsWith("failed"));
        return id[0];
    }

    /** Logs in, places the given number of unpaid orders and opens my orders from the mine tab. */
    static MyOrderActivity openOrders(int unpaid) {
        login(PERSONAL, PERSONAL_PASSWORD);
        for (int i = 0; i < unpaid; i++) {
            order("2", ONE);
        }
        AFHostTab4Activity mine = start(AFHostTab4Activity.class, new Intent());
        click(mine, R.id.rl_myorder);
        Intent intent = next(mine);
        assertEquals(MyOrderActivity.class.getName(), intent.getComponent().getClassName());
        MyOrderActivity list = start(MyOrderActivity.class, intent);
        // Waits for the loading layer to hide and for at least one order, which always holds here
        // given the two server orders.
        until(() -> list.loadingLayout.getVisibility() == View.GONE && !list.orderList.isEmpty());
        return list;
    }

    /** The list row (laid out on a tall window) showing the order with this id. */
    static View row(ListView lv, String orderId) {
        View root = lv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 20000);
        // Children without tv_orderno, such as the pull-down header and footer, are skipped; an
        // order that has no row fails the test.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(R.id.tv_orderno);
            if (v != null && text(lv.getChildAt(i), R.id.tv_orderno).equals(orderId)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }

    static View row(MyOrderActivity list, String orderId) {
        return row(list.pullDownView.getListView(), orderId);
    }

    /** Taps the pull-down header (refresh) or the load-more footer of a list. */
    static void tap(AFPullDownView v, boolean header) {
        ListView lv = v.getListView();
        int at = header ? 0 : lv.getAdapter().getCount() - 1;
        View text = ((ViewGroup) lv.getAdapter().getView(at, null, lv)).getChildAt(0);
        // A hidden header or footer fails the test here, so a tap cannot silently do nothing.
        assertEquals(View.VISIBLE, text.getVisibility());
        text.performClick();
    }

    static boolean footerShown(AFPullDownView v) {
        ListView lv = v.getListView();
        return ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0)
                .getVisibility() == View.VISIBLE;
    }

    static String buttons(View row) {
        StringBuilder b = new StringBuilder();
        // Visible button labels are joined in a fixed order: look, pay, cancel, sure. For example,
        // an unpaid order gives "查看付款取消订单".
        for (int id : new int[] { R.id.btn_look, R.id.btn_pay, R.id.btn_cancel, R.id.btn_sure }) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                b.append(text(row, id));
            }
        }
        return b.toString();
    }

    static MyOrderDetailActivity openDetail(MyOrderActivity list, String orderId, int button) {
        row(list, orderId).findViewById(button).performClick();
        Intent intent = next(list);
        assertEquals(MyOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(orderId, intent.getStringExtra("order_id"));
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, intent);
        // The receiver text is filled only after the detail has loaded, so a non-empty value marks
        // the end of loading.
        until(() -> detail.receiverView.getText().length() > 0);
        return detail;
    }

    /** The list pages with load more (11 orders, pages of 10) and a pull to refresh shows a new order first. */
    @Test
    public void browseMyOrders() {
        // 9 new orders plus the 2 server orders make 11, so the first page holds 10 and the footer
        // shows.
        MyOrderActivity list = openOrders(9);
        assertEquals(10, list.orderList.size());
        assertTrue(footerShown(list.pullDownView));
        tap(list.pullDownView, false);
        until(() -> list.orderList.size() == 11);
        // The eleventh, oldest order is the server's "5001".
        assertEquals("5001", list.orderList.get(10).getOrder_id());
        assertFalse(footerShown(list.pullDownView));

        String newest = order("2", ONE);
        tap(list.pullDownView, true);
        // A header refresh reloads from page one, so the new order leads, the list is back to 10
        // and the footer returns.
        until(() -> newest.equals(list.orderList.get(0).getOrder_id()));
        assertEquals(10, list.orderList.size());
        assertTrue(footerShown(list.pullDownView));
        assertEquals("查看付款取消订单", buttons(row(list, newest)));
    }

    /** Rule: each row offers the buttons its state allows (unpaid, shipped, done). */
    @Test
    public void buttonsFollowOrderState() {
        MyOrderActivity list = openOrders(1);
        String unpaid = list.orderList.get(0).getOrder_id();
        assertEquals("查看付款取消订单", buttons(row(list, unpaid)));
        assertEquals("待付款", text(row(list, unpaid), R.id.tv_orderstate));
        assertEquals("查看确认收货", buttons(row(list, "5002")));
        assertEquals("查看", buttons(row(list, "5001")));
    }

    /** Rule: a full last page asks for more, the stand-in answers "数据为空" and paging stops. */
    @Test
    public void pagingStopsOnEmptyPage() {
        // 8 plus 2 make exactly one full page, so the footer still asks for more; the empty reply
        // hides it and keeps the 10 rows.
        MyOrderActivity list = openOrders(8);
        assertEquals(10, list.orderList.size());
        tap(list.pullDownView, false);
        until(() -> "数据为空".equals(toast()));
        assertEquals(10, list.orderList.size());
        assertFalse(footerShown(list.pullDownView));
    }

    /** 查看 opens the detail with receiver, goods, amounts and the state's step (no pay button once shipped). */
    @Test
    public void openOrderDetail() {
        MyOrderActivity list = openOrders(0);
        MyOrderDetailActivity detail = openDetail(list, "5002", R.id.btn_look);
        View root = detail.getWindow().getDecorView();
        assertEquals("张三", text(root, R.id.tv_receiver));
        assertEquals("13800000001", text(root, R.id.tv_phone));
        assertTrue(text(root, R.id.tv_address).endsWith("天河路100号"));
        assertEquals("公司或个人线下转账", text(root, R.id.tv_pay));
        assertEquals(View.VISIBLE, detail.multipleLayout.getVisibility());
        // "5002" holds two products, so the multiple-goods layout and its counts show. Being
        // shipped, it hides the settle button.
        assertEquals("共2种商品", text(root, R.id.tv_num));
        assertEquals("1件 ", text(root, R.id.tv_jian_num));
        assertEquals("散货：4(袋/盒)商品", text(root, R.id.tv_shanhuo_num));
        // The total is split into integer and fraction views, and together they must equal the
        // list's price for this order.
        assertEquals(text(root, R.id.tv_totalmoney_integer) + text(root, R.id.tv_totalmoney_float),
                list.orderList.get(0).getPrice());
        assertEquals(View.GONE, detail.settleButton.getVisibility());
    }

    /** A detail opened without an order id says so and asks nothing of the stand-in. */
    @Test
    public void detailWithoutOrderId() {
        login(PERSONAL, PERSONAL_PASSWORD);
        MyOrderDetailActivity detail = start(MyOrderDetailActivity.class, new Intent());
        assertEquals("订单编号丢失，请重新进入本页面", toast());
        assertEquals("", detail.receiverView.getText().toString());
    }

    /** 取消 cancels an unpaid order at the stand-in and removes its row. */
    @Test
    public void cancelUnpaidOrder() {
        MyOrderActivity list = openOrders(1);
        String unpaid = list.orderList.get(0).getOrder_id();
        row(list, unpaid).findViewById(R.id.btn_cancel).performClick();
        until(() -> "取消订单成功".equals(toast()));
        // 1 new order plus 2 server orders leave 2 after the cancel. Reopening the list confirms
        // that the server dropped the order as well.
        assertEquals(2, list.orderList.size());
        assertFalse(unpaid.equals(list.orderList.get(0).getOrder_id()));
        MyOrderActivity again = start(MyOrderActivity.class, new Intent());
        until(() -> again.loadingLayout.getVisibility() == View.GONE);
        assertEquals(2, again.orderList.size());
    }

    /** 确认 on a shipped order confirms receipt at the stand-in and the reloaded list shows it done. */
    @Test
    public void confirmShippedOrder() {
        MyOrderActivity list = openOrders(0);
        row(list, "5002").findViewById(R.id.btn_sure).performClick();
        // With no new orders "5002" is first; confirming turns isprice to "1" and changes the step
        // text.
        until(() -> "1".equals(list.orderList.get(0).getIsprice()));
        assertEquals("已完成", list.orderList.get(0).getStep());
        assertEquals("查看", buttons(row(list, "5002")));
    }

    /** Rule: on a list gone stale, cancel and confirm are refused by the stand-in and the rows stay. */
    @Test
    public void cancelAndConfirmRefusedInWrongState() {
        MyOrderActivity stale = openOrders(1);
        String unpaid = stale.orderList.get(0).getOrder_id();
        // A second list on the same data changes the order states, so the first list's rows go
        // stale.
        MyOrderActivity other = start(MyOrderActivity.class, new Intent());
        until(() -> other.orderList.size() == 3);
        row(other, unpaid).findViewById(R.id.btn_cancel).performClick();
        until(() -> "取消订单成功".equals(toast()));
        row(other, "5002").findViewById(R.id.btn_sure).performClick();
        until(() -> "1".equals(other.orderList.get(0).getIsprice()));

        row(stale, unpaid).findViewById(R.id.btn_cancel).performClick();
        // Cancelling an order that is no longer unpaid is refused with the server's toast, and the
        // stale list keeps its three rows.
        until(() -> "只能取消待付款的订单".equals(toast()));
        assertEquals(3, stale.orderList.size());
        Object shipped = stale.orderList.get(1);
        row(stale, "5002").findViewById(R.id.btn_sure).performClick();
        // No toast marks the refused confirm, so the test waits 1.5 s of wall-clock time and then
        // checks that the row object was not replaced.
        long sent = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - sent > 1500);
        assertSame(shipped, stale.orderList.get(1));
        assertEquals("查看确认收货", buttons(row(stale, "5002")));
    }

    /** 支付 opens the unpaid order; its settle button goes through the stand-in's pay answer to the cash screen. */
    @Test
    public void payUnpaidOrderFromDetail() {
        MyOrderActivity list = openOrders(1);
        String unpaid = list.orderList.get(0).getOrder_id();
        MyOrderDetailActivity detail = openDetail(list, unpaid, R.id.btn_pay);
        assertEquals(View.VISIBLE, detail.settleButton.getVisibility());
        assertEquals("现金", detail.payView.getText().toString());
        click(detail, R.id.btn_settle);
        // payIntent is set only after the server's pay answer, so waiting on it keeps next from
        // returning null.
        until(() -> detail.payIntent != null);
        Intent pay = next(detail);
        assertEquals(PayTypeCashActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("order_id"));
        assertEquals(list.orderList.get(0).getPrice(), pay.getStringExtra("payfor"));
        assertEquals(list.orderList.get(0).getPrice(),
                pay.getStringExtra("money_integer") + pay.getStringExtra("money_float"));
        PayTypeCashActivity cash = start(PayTypeCashActivity.class, pay);
        assertEquals(unpaid, text(cash.getWindow().getDecorView(), R.id.tv_order_number));
    }

    /** One item opens its product; several open the goods list, whose row opens a product. */
    @Test
    public void seeOrderGoods() {
        MyOrderActivity list = openOrders(1);
        MyOrderDetailActivity single = openDetail(list, list.orderList.get(0).getOrder_id(), R.id.btn_look);
        // A single-line order shows the single layout, and rl_single opens that product (103 from
        // ONE).
        assertEquals(View.VISIBLE, single.singleLayout.getVisibility());
        click(single, R.id.rl_single);
        Intent product = next(single);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("103", product.getStringExtra("pid"));

        // The row itself (rl_item) also opens the detail, here for the two-line server order.
        MyOrderDetailActivity several = openDetail(list, "5002", R.id.rl_item);
        click(several, R.id.rl_multiple);
        Intent goods = next(several);
        assertEquals(OrderProductListActivity2.class.getName(), goods.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        ArrayList<OrderProductListBean> lines = (ArrayList<OrderProductListBean>) goods.getSerializableExtra("product_list");
        assertEquals(2, lines.size());
        OrderProductListActivity2 goodsList = start(OrderProductListActivity2.class, goods);
        ListView lv = goodsList.findViewById(R.id.listview);
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        Intent second = next(goodsList);
        assertEquals(ProductDetailActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(lines.get(1).getProduct_id(), second.getStringExtra("pid"));
    }
}
