package database.activeandroid.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import database.ActiveAndroid;

/**
 * Stand-in for the app's Application class kept in the relocated ActiveAndroid package (the
 * manifest's android:name). Opens the ORM's database and keeps the app context, the main thread's
 * id and a main-thread Handler for static use.
 */
public class Application extends android.app.Application {

	private static Context sContext;
	private static long sMainThreadId;
	private static Handler sMainHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = this;
		// Same kind of id as android.os.Process.myTid(), which ThreadUtils compares it with.
		sMainThreadId = android.os.Process.myTid();
		sMainHandler = new Handler(Looper.getMainLooper());
		ActiveAndroid.initialize(this);
	}

	/** The application context. */
	public static Context getContext() {
		return sContext;
	}

	/** The main thread's id, as android.os.Process.myTid() gives it. */
	public static long getMainThreadId() {
		return sMainThreadId;
	}

	/** A Handler on the main thread. */
	public static Handler getMainHandler() {
		return sMainHandler;
	}
}
