/*
 * Static helpers that format the current time, a Unix timestamp in seconds, and labels for the two
 * preceding months taken from the device calendar.
 */
package com.jalmetor.asianfishingport.common;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class AFDateUtils {
	/**
	 * Shared formatter field; each formatting method assigns a new instance here before using it.
	 */
	private static SimpleDateFormat dateFormat = null;

	//获取当前系统时间
	public static String getCurrentDate() {
		Date currentTime = new Date();
		// 日期格式转换 Date---String
		dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		return dateFormat.format(currentTime);
	}
	
	public static String getLastMonth(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so its raw value already equals the previous month's
		// one-based number: value 4 yields 4, and value 0 becomes 12 of the prior year.
		int month = c.get(Calendar.MONTH);
		if (month == 0) {
			month =12;
			year -= 1;
		}
		
		return year + "-" +month +"月";
	}
	
	public static String getMonthBeforeLast(){
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		// Value 1 maps to 12 and value 0 to 11, both with the year reduced; otherwise, for
		// example, value 5 gives 4.
		if (month == 1) {
			month =12;
			year -= 1;
		} else if (month == 0) {
			month = 11;
			year -= 1;
		}else{
			month -= 1;
		}
		
		
		
		return year + "-" +month +"月";
	}
	//时间戳转换成时间
	public static String getTimeToStringPM(long seconds){
		// Seconds are scaled to the milliseconds Date expects, so 60 becomes 60000.
		Date date = new Date(seconds * 1000);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
		return dateFormat.format(date);
	}
}
