package com.velraria.info;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.SynchronousQueue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UserAgentLoader {
	@NotNull
	public final String loadUserAgent(@NotNull Context context) {
		try {
			String userAgent;
			if (UserAgentCache.getUserAgent() != null) {

				userAgent = UserAgentCache.getUserAgent();

				if (userAgent == null) {
					Intrinsics.throwNpe();
				}

			} else {

				// The WebView has to be created on the main thread; wait for its result here
				SynchronousQueue queue = new SynchronousQueue();
				(new Handler(Looper.getMainLooper())).post(new WebViewUserAgentTask(context, queue));
				// take() blocks until the posted task puts the value; caching it lets later
				// calls skip creating a WebView.
				UserAgentCache.setUserAgent((String)queue.take());
				userAgent = UserAgentCache.getUserAgent();

				if (userAgent == null) {
					Intrinsics.throwNpe();
				}

			}

			return userAgent;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private UserAgentLoader() {
	}

	public UserAgentLoader(DefaultConstructorMarker marker) {
		this();
	}
}
