/*
 * Static helpers shared across the app. Session fields and refresh flags are kept as strings and
 * booleans in one private SharedPreferences file through the private prefs, putString, putBoolean
 * and getBoolean helpers. A flag written on one screen can therefore be read on another; for
 * example, refresh_trolley is set after a cart insert. The other methods check input with regular
 * expressions, format money and version text, and size or animate views from display metrics.
 */
package com.jalmetor.asianfishingport.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import database.activeandroid.app.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 工具类：登录信息与各刷新标记（保存在同一个SharedPreferences文件中）、输入校验、尺寸设置等
 *
 */
public class AFUtils {

	/**
	 * Every key below, from uid to the refresh flags, lives in this one file, which is what lets
	 * logout clear them in a single edit.
	 */
	private static final String PREFS = "asianfishingport";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes synchronously before it returns, so a read right after a save, even from
		// another screen, sees the new value.
		prefs(context).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	private static boolean getBoolean(Context context, String key) {
		// A key that was never written reads as false, so every flag starts off until it is first
		// saved.
		return prefs(context).getBoolean(key, false);
	}

	/************* 登录信息 **************/

	public static void saveLogin(Context context, boolean login) {
		putBoolean(context, "login", login);
	}

	public static boolean getLogin(Context context) {
		return getBoolean(context, "login");
	}

	public static void saveUserId(Context context, String uid) {
		putString(context, "uid", uid);
	}

	/**
	 * @return 用户id，未登录时为 ""
	 */
	public static String getUid(Context context) {
		// A missing key gives the empty string, not null.
		return prefs(context).getString("uid", "");
	}

	public static void saveCustomerId(Context context, String customerId) {
		putString(context, "customer_id", customerId);
	}

	public static String getCustomerId(Context context) {
		return prefs(context).getString("customer_id", "");
	}

	public static void saveUserName(Context context, String userName) {
		putString(context, "username", userName);
	}

	/**
	 * 登录框中输入的用户名
	 */
	public static void saveLoginName(Context context, String loginName) {
		putString(context, "login_name", loginName);
	}

	public static String getLoginName(Context context) {
		return prefs(context).getString("login_name", "");
	}

	public static void saveTrueName(Context context, String trueName) {
		putString(context, "truename", trueName);
	}

	public static void savePass(Context context, String pass) {
		putString(context, "pass", pass);
	}

	public static void saveCustomerType(Context context, String customerType) {
		putString(context, "customer_type", customerType);
	}

	/**
	 * 客户类型为 "P"（经销商）时为 true
	 */
	public static void saveIsP(Context context, boolean isP) {
		putBoolean(context, "is_p", isP);
	}

	public static boolean getIsP(Context context) {
		return getBoolean(context, "is_p");
	}

	/**
	 * 退出登录：清除保存的会话（登录名保留，用于预填登录框），超时标记设为 timeOut
	 */
	public static void logout(boolean timeOut) {
		// All removals and puts go into one editor and one commit, so the session keys, login
		// false, is_p false and the timeout value change together; login_name is not removed. The
		// context comes from Application.getContext(), so callers need no Context.
		prefs(Application.getContext()).edit().remove("uid").remove("customer_id").remove("username")
				.remove("truename").remove("pass").remove("customer_type").putBoolean("login", false)
				.putBoolean("is_p", false).putBoolean("timeout", timeOut).commit();
	}

	/************* 标记 **************/

	/**
	 * 操作超时标记（由 Alarmreceiver 置为 true）
	 */
	public static void saveIsTimeOut(Context context, boolean timeOut) {
		putBoolean(context, "timeout", timeOut);
	}

	public static boolean getIsTimeOut(Context context) {
		return getBoolean(context, "timeout");
	}

	public static void saveIsRefreshTrolley(Context context, boolean refresh) {
		putBoolean(context, "refresh_trolley", refresh);
	}

	public static boolean getIsRefreshTrolley(Context context) {
		return getBoolean(context, "refresh_trolley");
	}

	public static void saveIsRefreshReceiver(Context context, boolean refresh) {
		putBoolean(context, "refresh_receiver", refresh);
	}

	public static boolean getIsRefreshReceiver(Context context) {
		return getBoolean(context, "refresh_receiver");
	}

	public static void saveIsRefreshCollection(Context context, boolean refresh) {
		putBoolean(context, "refresh_collection", refresh);
	}

	public static boolean getIsRefreshCollection(Context context) {
		return getBoolean(context, "refresh_collection");
	}

	public static void saveIsRefreshTab3(Context context, boolean refresh) {
		putBoolean(context, "refresh_tab3", refresh);
	}

	public static boolean getIsRefreshTab3(Context context) {
		return getBoolean(context, "refresh_tab3");
	}

	public static void saveIsRefreshTab4(Context context, boolean refresh) {
		putBoolean(context, "refresh_tab4", refresh);
	}

	public static boolean getIsRefreshTab4(Context context) {
		return getBoolean(context, "refresh_tab4");
	}

	/**
	 * 是否开放注册（per_page 接口的 reg_on）
	 */
	public static void saveIsRegister(Context context, boolean register) {
		putBoolean(context, "register", register);
	}

	public static boolean getIsRegister(Context context) {
		return getBoolean(context, "register");
	}

	/**
	 * 当前主页签 "1".."5"
	 */
	public static void saveTab_num(Context context, String tabNum) {
		putString(context, "tab_num", tabNum);
	}

	/************* 校验 **************/

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isMobileNum(String mobile) {
		// matches requires the whole string to match; ten digits, or a second digit of 2, fail,
		// and null gives false without throwing.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 密码由6-18位数字、英文字母和下划线组成
	 */
	public static boolean isPassWord(String password) {
		// Here \w covers ASCII letters, digits and underscore only, so a space, a hyphen or a
		// Chinese character fails, and so does a length of 5 or 19.
		return password != null && password.matches("^\\w{6,18}$");
	}

	/**
	 * 短信验证码：6位数字
	 */
	public static boolean isPhoneCode(String code) {
		return code != null && code.matches("^\\d{6}$");
	}

	public static boolean isInteger(String str) {
		try {
			// parseInt also throws NumberFormatException for null and for values outside the int
			// range, so null and "2147483648" both give false, while "+5" and "-3" give true.
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 数量最多5位（不超过99999）
	 */
	public static boolean maxNumber5(String number) {
		// Counts characters, not value: "00001" passes and "123456" fails. Null and the empty
		// string pass, so callers check for emptiness separately.
		return isEmpty(number) || number.length() <= 5;
	}

	/**
	 * 保留两位小数，如 "12.5" 得 "12.50"
	 */
	public static String saveStr2Double(String str) {
		// HALF_UP rounding turns "2.345" into "2.35" and "7" into "7.00". toPlainString avoids
		// exponent notation, and text that is not a number throws NumberFormatException.
		return new BigDecimal(str).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 比较版本号：按点分段，数字段按数值比较，如 "1.9" 旧于 "1.10"；缺少的段按 "0" 算
	 */
	public static int compareVersion(String version, String other) {
		String[] a = version.split("\\."), b = other.split("\\.");
		for (int i = 0; i < a.length || i < b.length; i++) {
			String x = i < a.length ? a[i] : "0", y = i < b.length ? b[i] : "0";
			// Numeric parts compare by value through BigDecimal, so "01" equals "1" and long parts
			// cannot overflow. If either part is not all digits, the two parts compare as strings.
			int c = x.matches("\\d+") && y.matches("\\d+") ? new BigDecimal(x).compareTo(new BigDecimal(y)) : x.compareTo(y);
			if (c != 0) {
				// Returns the first non-zero difference, which for strings may be any negative or
				// positive number, not only -1 or 1. "1.9" against "1.10" gives a negative result
				// at the second part.
				return c;
			}
		}
		// The result is equal when every part matches, with the shorter version padded by "0":
		// "1.0" against "1" gives 0.
		return 0;
	}

	/************* 界面 **************/

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 隐藏软键盘（context 为 Activity）
	 */
	public static void hideInput(Context context) {
		// Any other Context does nothing, because the window token is taken only from an
		// Activity's decor view.
		if (context instanceof Activity) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive sizes to the nearest pixel: 3dp at density
		// 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 按屏幕宽度设置高度：高 = (屏宽 - margin) / ratio
	 */
	public static void setLinearLayoutParams(View view, float ratio, DisplayMetrics metrics, int margin) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only the height changes, and the view must already have layout params. For example,
		// width 1080, margin 40 and ratio 2 give (1080-40)/2 = 520.
		params.height = (int) ((metrics.widthPixels - margin) / ratio);
		view.setLayoutParams(params);
	}

	/**
	 * 同 setLinearLayoutParams，用于 RelativeLayout 中的控件
	 */
	public static void setRelativeLayoutParams(View view, float ratio, DisplayMetrics metrics, int margin) {
		setLinearLayoutParams(view, ratio, metrics, margin);
	}

	/**
	 * 首页半宽图片：宽为屏宽的1/2，高为屏宽的1/4
	 */
	public static void setImgParams(ImageView view, DisplayMetrics metrics) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// A width of 1080 gives 540 by 270; integer division drops the remainder, so 1081 gives
		// the same.
		params.width = metrics.widthPixels / 2;
		params.height = metrics.widthPixels / 4;
		view.setLayoutParams(params);
	}

	/**
	 * 横向平移动画，停在终点
	 */
	public static void slideview(View view, float fromX, float toX, int duration, int startDelay) {
		// The four-float constructor moves the view by absolute pixels along x only. setFillAfter
		// keeps the drawn end position, but the view's layout and touch area stay where they were.
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
		animation.setDuration(duration);
		animation.setStartOffset(startDelay);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
