/*
 * Wraps android.util.Log's verbose, debug, info, warn and error calls behind one switch, so every
 * message is dropped unless DEBUG is true.
 */
package com.jalmetor.asianfishingport.common;

/**
 * Log打印类
 * 可以自由设定是否显示打印的LOG信息
 * 将DEBUG的值true 和 false进行修改，可以发布release版本时手动关闭LOG
 *
 */
public class AFLog {

    /**
     * Being a static final constant set to false, every if below is skipped and nothing reaches
     * the system log; setting it true turns all five levels on.
     */
    private static final boolean DEBUG = false;

    public static final void v(String tag, String msg) {
        if(DEBUG)
            android.util.Log.v(tag, msg);
    }

    public static final void d(String tag, String msg) {
        if(DEBUG)
            android.util.Log.d(tag, msg);

    }
    public static void i(String tag, String msg) {
        if(DEBUG)
            android.util.Log.i(tag, msg);
    }

    public static void w( String tag, String msg) {
        if(DEBUG)
            android.util.Log.w(tag, msg);
    }
    public static final void e(String tag, String msg) {
        if(DEBUG)
            android.util.Log.e(tag, msg);
    }

}
