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
		// back through the queue.
		WebSettings settings = (new WebView(this.context)).getSettings();
		String webViewUA = settings.getUserAgentString();

		this.resultQueue.offer(webViewUA);
	}

}
