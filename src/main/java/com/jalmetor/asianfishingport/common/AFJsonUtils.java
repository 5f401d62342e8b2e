/*
 * Builds JSON array text for cart line items (product id, count and unit id) by joining strings by
 * hand, with no JSON library. One method reads list beans: it keeps only selected entries and
 * turns each unit name into a unit id through AFVariableUtils.unit_id_map. The other reads table
 * rows and writes their stored unit id as it is.
 */
package com.jalmetor.asianfishingport.common;

import com.jalmetor.asianfishingport.bean.TrolleyListBean;
import com.jalmetor.asianfishingport.cart.TrolleyTable;

import java.util.ArrayList;
import java.util.List;

/**
 * json转换类，提供了将javabean集合转化成json数组
 *
 */
public class AFJsonUtils {

	/**
	 * 从List<TrolleyListBean>中获取被选中的Product_unit以及产品id和数量，并转换为json字符串
	 * [{"product_id":"1","pcount":"1","product_unit":"1"},{"product_id":"1","pcount":"1","product_unit":"1"}]
	 * @param trolleyListBeans trolleyListBeans
	 * @return 商品列表json字符串
	 */
	public static String getCartListJsonFromTrolleyListBean(List<TrolleyListBean> trolleyListBeans){
		List<TrolleyListBean> selectedBeans = new ArrayList<TrolleyListBean>();
		for(int i=0;i<trolleyListBeans.size();i++){
			// Only entries whose selected flag equals "1" are kept; a null flag would throw a
			// NullPointerException here.
			if(trolleyListBeans.get(i).getSelected().equals("1")){
				// Only product id, count and unit are copied into fresh beans, because the output
				// needs no other field.
				TrolleyListBean bean = new TrolleyListBean();
				bean.setProduct_id(trolleyListBeans.get(i).getProduct_id());
				bean.setPcount(trolleyListBeans.get(i).getPcount());
				bean.setProduct_unit(trolleyListBeans.get(i).getProduct_unit());
				selectedBeans.add(bean);
			}
		}

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i=0; i<selectedBeans.size(); i++) {
			// The first object gets no leading comma and each later one is prefixed with one, so
			// two items give [{...},{...}] and an empty list gives "[]".
			if (i==0) {
				sb.append("{\"product_id\":\""+selectedBeans.get(i).getProduct_id()
						+ "\",\"pcount\":\""+selectedBeans.get(i).getPcount()
						+ "\",\"product_unit\":\""+ AFVariableUtils.unit_id_map.get(selectedBeans.get(i).getProduct_unit())+"\"}");

			}else {
				sb.append(",{\"product_id\":\""+selectedBeans.get(i).getProduct_id()
						+ "\",\"pcount\":\""+selectedBeans.get(i).getPcount()
						+ "\",\"product_unit\":\""+AFVariableUtils.unit_id_map.get(selectedBeans.get(i).getProduct_unit())+"\"}");
			}
		}
		sb.append("]");
		return sb.toString();
	}

	/**
	 * 从List<TrolleyTable>中获取产品信息，并转换为json字符串
	 * [{"product_id":"1","pcount":"1","product_unit":"1"},{"product_id":"1","pcount":"1","product_unit":"1"}]
	 * @param trolleyTables trolleyTables
	 * @return 商品列表json字符串
	 */
	public static String getCartListJsonFromTrolleyTable(List<TrolleyTable> trolleyTables){

		StringBuffer sb = new StringBuffer();
		sb.append("[");
		// Same layout as the method above, but every row is written, with no selection filter and
		// no unit-name lookup.
		for (int i=0; i<trolleyTables.size(); i++) {
			if (i==0) {
				sb.append("{\"product_id\":\""+trolleyTables.get(i).getProductId()
						+ "\",\"pcount\":\""+trolleyTables.get(i).getNum()
						+ "\",\"product_unit\":\""+trolleyTables.get(i).getUnitId()+"\"}");

			}else {
				sb.append(",{\"product_id\":\""+trolleyTables.get(i).getProductId()
						+ "\",\"pcount\":\""+trolleyTables.get(i).getNum()
						+ "\",\"product_unit\":\""+trolleyTables.get(i).getUnitId()+"\"}");
			}
		}
		sb.append("]");
		return sb.toString();
	}
}
