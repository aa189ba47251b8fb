package com.velraria.info;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

final class WebViewUserAgentTask implements Runnable {

	final Context context;
	final SynchronousQueue resultQueue;

	WebViewUserAgentTask(Context context, SynchronousQueue resultQueue) {
		this.context = context;
		this.resultQueue = resultQueue;
	}

	@Override
	public final void run() {
		// Runs on the main thread because a WebView can only be created there; the string goes
		// back through the queue, waiting until the loader takes it.
		WebSettings settings = (new WebView(this.context)).getSettings();
		String webViewUA = settings.getUserAgentString();

		try {
			this.resultQueue.put(webViewUA);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

}
