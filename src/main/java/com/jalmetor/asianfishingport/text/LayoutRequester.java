/*
 * Runnable asking a FlowLayout for a new layout pass; FlowLayout.requestRelayout runs it on the
 * main thread.
 */
package com.jalmetor.asianfishingport.text;

class LayoutRequester implements Runnable {
	final FlowLayout layout;

	LayoutRequester(FlowLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		layout.requestLayout();
	}
}
