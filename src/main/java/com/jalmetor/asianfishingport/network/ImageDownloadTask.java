/*
 * Downloads the bytes at a URL on a background thread and hands them to a TaskCallback. willStart
 * runs first, and download fetches the bytes over HTTP GET and reads them through readStream.
 * onPostExecute then reports success with the bytes or failure with a fixed message.
 */
package com.jalmetor.asianfishingport.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {

	private TaskCallback<byte[]> callback;

	public ImageDownloadTask(TaskCallback<byte[]> callback) {
		this.callback = callback;
	}

	/**
	 * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
	 * streams. An empty stream gives a zero-length array, not null.
	 */
	public static byte[] readStream(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteArrayOutputStream.write(buffer, 0, len);
		}
		byteArrayOutputStream.close();
		inputStream.close();
		return byteArrayOutputStream.toByteArray();
	}

	/**
	 * A null array means any failure, from a non-200 status or a thrown exception. onFailed gets a
	 * null exception and the fixed download-failed message.
	 */
	protected void deliverResult(byte[] bitmapBytes) {
		if (bitmapBytes == null) {
			callback.onFailed(this, null, "图片下载失败");
		} else {
			callback.onSuccess(this, bitmapBytes);
		}
	}

	/**
	 * Returns null for any status other than 200. A 5000 ms connect timeout applies. The connection
	 * is released however the read ends.
	 */
	public byte[] download(String path) throws IOException {// 下载图片
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setRequestMethod("GET");
		try {
			InputStream inStream = conn.getInputStream();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return readStream(inStream);
			} else {
				inStream.close();
				return null;
			}
		} finally {
			conn.disconnect();
		}
	}

	@Override
	protected byte[] doInBackground(String... params) {
		// Any exception is caught and printed, so the method returns null instead of throwing.
		byte[] bitmapBytes = null;
		try {
			Log.i("MMMM", "url = " + params[0]);
			bitmapBytes = download(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapBytes;
	}

	@Override
	protected void onPostExecute(byte[] bitmapBytes) {
		deliverResult(bitmapBytes);
	}

	@Override
	protected void onPreExecute() {
		callback.willStart(this);
	}

}
