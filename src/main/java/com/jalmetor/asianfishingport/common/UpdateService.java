/*
 * Downloads an install package on a worker thread, then opens the system installer on the saved
 * file. onStartCommand reads the url extra and starts the thread. download streams the HTTP body
 * into one fixed file, and the thread ends by calling stopSelf with its own start id.
 */
package com.jalmetor.asianfishingport.common;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新服务：下载 extra "url" 指向的安装包，下载完成后交给系统安装，然后停止服务
 *
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent.getStringExtra("url");
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File apk = download(url);
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// Needed because the activity is started from a Service, which has no task of
					// its own.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(install);
				} catch (IOException e) {
					AFLog.e("UpdateService", "download failed: " + e);
				}
				// Reached after success and after an IOException, so every start ends by asking
				// the service to stop.
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	/**
	 * 下载到 getExternalFilesDir(null)/update.apk
	 */
	private File download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		// The same file name is used every time, so each download overwrites the previous one.
		File apk = new File(getExternalFilesDir(null), "update.apk");
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(apk);
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		return apk;
	}
}
