/*
 * Holds app-wide static values: activity request and result codes, two unit maps, payment
 * constants, a shared bank list, page sizes and a timeout. The bank list, page sizes and timeout
 * are not final, so any caller can change them for the whole process.
 */
package com.jalmetor.asianfishingport.common;

import com.jalmetor.asianfishingport.bean.BankListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 相关变量
 *
 */
public class AFVariableUtils {

    //银联支付的从1101到1108
    public static final int REGISTER_REQUEST_CODE=1101;

    /**
     * The request and result codes run from 1101 to 1108 in pairs, each request one below its
     * result, so no two codes collide.
     */
    public static final int REGISTER_RESULT_CODE=1102;

    public static final int REGISTER_SUCCESS_REQUEST_CODE=1103;

    public static final int REGISTER_SUCCESS_RESULT_CODE=1104;

    public static final int ORDER_SUCCESS_REQUEST_CODE=1105;

    public static final int ORDER_SUCCESS_RESULT_CODE=1106;

    public static final int FASTORDER_REQUEST_CODE=1107;

    public static final int FASTORDER_RESULT_CODE=1108;

    /**
     * 测试用的json，无作用
     */
    public static final String jsontest = "";

    /**
     * 单位id
     */
    public static final HashMap<String, String> unit_id_map = new HashMap<String, String>();
    static {
        // Maps a unit name to its id; AFJsonUtils uses it to write product_unit.
        unit_id_map.put("袋", "1");
        unit_id_map.put("盒", "2");
        unit_id_map.put("件", "3");
    }

    /**
     * 简码 : id
     */
    public static final HashMap<String, String> unit_name_map = new HashMap<String, String>();
    static {
        // The reverse of unit_id_map; both maps must be kept in step when a unit is added.
        unit_name_map.put("1", "袋");
        unit_name_map.put("2", "盒");
        unit_name_map.put("3", "件");
    }

    /**
     * 银联常量
     */
    // 商户PID
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER = "";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";
    /**
     * These two flags have distinct values, 1 and 2, so code that checks them can tell them apart.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * 用于保存从服务器获取的银行列表信息
     * asa_bank_id, asa_bank_name
     */
    public static ArrayList<BankListBean> asa_bank = new ArrayList<BankListBean>();

    /**
     * 常量
     */
    /**
     * 产品列表分页数量
     */
    public static int PRODUCT_LIST_PAGESIZE = 10;
    /**
     * 收藏列表分页数量
     */
    public static int COLLECTION_LIST_PAGESIZE = 10;
    /**
     * 我的订单列表分页数量
     */
    public static int MYORDER_LIST_PAGESIZE = 10;

    /**
     * 超时时间
     */
    public static int TIMEOUT = 300;

    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public AFVariableUtils(){}



}
