/*
 * Tests the rules beneath the cart screens, without driving them through the UI. The JSON for an
 * order is built from local cart rows and from the rows on screen, in list order with the keys
 * product_id, pcount and product_unit. The bottom-bar sums are checked by adding rows straight to
 * each screen's list and sending 1001 to its handler. The edit rules are checked on the local cart
 * table.
 */
package com.jalmetor.asianfishingport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalmetor.asianfishingport.AppTest;
import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;
import com.jalmetor.asianfishingport.common.AFDataBaseUtils;
import com.jalmetor.asianfishingport.common.AFJsonUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the cart screens rest on: the cart_list JSON, the selected total and count, the edit cap. */
public class CartRulesTest extends AppTest {

    static TrolleyTable table(String productId, String unitId, String num) {
        TrolleyTable row = new TrolleyTable();
        row.setProductId(productId);
        row.setUnitId(unitId);
        row.setNum(num);
        return row;
    }

    static TrolleyListBean bean(String productId, String unit, String count, String zprice, String selected) {
        TrolleyListBean bean = new TrolleyListBean();
        bean.setProduct_id(productId);
        bean.setProduct_unit(unit);
        bean.setPcount(count);
        bean.setZprice(zprice);
        bean.setSelected(selected);
        return bean;
    }

    @Test
    public void cartListJsonForNoneOneAndSeveralRows() {
        // An empty list gives an empty JSON array, not null.
        assertEquals("[]", AFJsonUtils.getCartListJsonFromTrolleyTable(new ArrayList<TrolleyTable>()));
        assertEquals("[{\"product_id\":\"101\",\"pcount\":\"2\",\"product_unit\":\"3\"}]",
                AFJsonUtils.getCartListJsonFromTrolleyTable(Arrays.asList(table("101", "3", "2"))));
        assertEquals("[{\"product_id\":\"101\",\"pcount\":\"2\",\"product_unit\":\"3\"},"
                + "{\"product_id\":\"105\",\"pcount\":\"1\",\"product_unit\":\"2\"},"
                + "{\"product_id\":\"102\",\"pcount\":\"4\",\"product_unit\":\"1\"}]",
                AFJsonUtils.getCartListJsonFromTrolleyTable(Arrays.asList(table("101", "3", "2"), table("105", "2", "1"),
                        table("102", "1", "4"))));
        // from the shown rows: only the selected ones, units named by the stand-in turned back into ids
        List<TrolleyListBean> rows = new ArrayList<TrolleyListBean>(Arrays.asList(bean("101", "件", "2", "760.00", "0")));
        // The rows on screen carry unit names, which are turned back into ids: 件 becomes 3, 盒
        // becomes 2 and 袋 becomes 1. Rows whose selected value is "0" are left out, so a list with
        // only an unselected row gives "[]".
        assertEquals("[]", AFJsonUtils.getCartListJsonFromTrolleyListBean(rows));
        rows.add(bean("105", "盒", "1", "45.00", "1"));
        assertEquals("[{\"product_id\":\"105\",\"pcount\":\"1\",\"product_unit\":\"2\"}]",
                AFJsonUtils.getCartListJsonFromTrolleyListBean(rows));
        rows.add(bean("102", "袋", "4", "72.00", "1"));
        assertEquals("[{\"product_id\":\"105\",\"pcount\":\"1\",\"product_unit\":\"2\"},"
                + "{\"product_id\":\"102\",\"pcount\":\"4\",\"product_unit\":\"1\"}]",
                AFJsonUtils.getCartListJsonFromTrolleyListBean(rows));
    }

    /** Both screens' bottom bars: the count adds the selected rows' quantities, the total their row prices. */
    @Test
    public void totalAndCountOfSelectedRows() {
        AFHostTab3Activity tab = start(AFHostTab3Activity.class, new Intent());
        TrolleyListActivity list = start(TrolleyListActivity.class, new Intent());
        // Both screens finish their first load before rows are added to the lists they show.
        until(() -> tab.hasLoaded && list.listLoaded);
        for (List<TrolleyListBean> rows : Arrays.asList(tab.trolleyList, list.trolleyList)) {
            // zprice is the row total, not a unit price: 99999 at 380.00 gives 37999620.00.
            rows.add(bean("101", "件", "99999", "37999620.00", "1"));
            rows.add(bean("105", "盒", "3", "0.10", "1"));
            rows.add(bean("102", "袋", "7", "0.20", "0"));
        }
        tab.uiHandler.sendEmptyMessage(1001);
        list.handler.sendEmptyMessage(1001);
        idleFor(10);
        // Count 99999 + 3 = 100002 and total 37999620.00 + 0.10 = 37999620.10; the third row is
        // unselected, so it counts for neither.
        assertEquals("100002件商品 37999620.10", CartTest.bottom(tab));
        assertEquals("100002件商品 37999620.10", CartTest.bottom(list));
        assertFalse(tab.allSelected || list.allSelected);
        tab.trolleyList.get(2).setSelected("1");
        list.trolleyList.get(2).setSelected("1");
        tab.uiHandler.sendEmptyMessage(1001);
        list.handler.sendEmptyMessage(1001);
        idleFor(10);
        // With the third row selected the count becomes 100009 and the total 37999620.30, and
        // since every row is now selected the select-all flag is set.
        assertEquals("100009件商品 37999620.30", CartTest.bottom(tab));
        assertEquals("100009件商品 37999620.30", CartTest.bottom(list));
        assertTrue(tab.allSelected && list.allSelected);
    }

    /** 完成 stores a quantity as typed up to 99999, caps one above it, and leaves a row alone for an empty or zero count. */
    @Test
    public void editedQuantitiesAreCapped() {
        for (TrolleyTable row : Arrays.asList(table("101", "3", "2"), table("105", "2", "1"), table("102", "1", "4"),
                table("103", "3", "5"))) {
            AFDataBaseUtils.AddTrolleyTable(row);
        }
        // 101 keeps 99999, 105 is capped from 100000 to 99999, the "0" for 102 and the empty count
        // for 103 leave those rows as they were, and 104 is not in the table, so it is not added.
        AFDataBaseUtils.EditTrolleyTable(Arrays.asList(table("101", "3", "99999"), table("105", "2", "100000"),
                table("102", "1", "0"), table("103", "3", ""), table("104", "3", "6")));
        assertEquals("101/3x99999 105/2x99999 102/1x4 103/3x5", CartTest.db());
    }
}
