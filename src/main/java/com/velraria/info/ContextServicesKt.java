/*
 * Fetches the window service from a context and casts it to WindowManager; it keeps no state and
 * needs no call order.
 */
package com.velraria.info;

import android.content.Context;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public final class ContextServicesKt {

	/**
	 * The system window service, whose display gives the size WebViewCaptureKt draws at.
	 */
	@NotNull
	public static final WindowManager getWindowManager(@NotNull Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
