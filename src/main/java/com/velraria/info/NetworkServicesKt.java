/*
 * Fetches the connectivity service from a context and casts it to ConnectivityManager; it keeps no
 * state and needs no call order.
 */
package com.velraria.info;

import android.content.Context;
import android.net.ConnectivityManager;

import org.jetbrains.annotations.NotNull;

public final class NetworkServicesKt {

	/**
	 * The system connectivity service, as NetworkState queries it.
	 */
	@NotNull
	public static final ConnectivityManager getConnectivityManager(@NotNull Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
