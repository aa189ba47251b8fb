/*
 * Captures the active network once, at construction, as immutable flags for connected, Wi-Fi and
 * mobile, plus a display name. Without the network-state permission no network info is read, every
 * flag is false and the name is empty.
 */
package com.velraria.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkState {
	private final boolean connected;
	private final boolean wifi;
	private final boolean mobile;
	@NotNull
	private final String subtypeName;
	@Nullable
	private final NetworkInfo networkInfo;
	@NotNull
	private final Context context;

	@NotNull
	public final String getSubtypeName() {
		return this.subtypeName;
	}

	public NetworkState(@NotNull Context context) {
		this.context = context;
		this.networkInfo = PermissionKt.hasPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") ? NetworkServicesKt.getConnectivityManager(this.context).getActiveNetworkInfo() : null;
		NetworkInfo info = this.networkInfo;
		// A null info, caused by a missing permission or no active network, counts as not
		// connected.
		boolean isConnected = info != null ? info.isConnected() : false;
		this.connected = isConnected;
		info = this.networkInfo;
		boolean result;
		if (info != null) {
			// Both flags also require a connected network.
			result = isConnected && info.getType() == ConnectivityManager.TYPE_MOBILE;
		} else {
			result = false;
		}
		this.mobile = result;
		info = this.networkInfo;
		if (info != null) {
			result = isConnected && info.getType() == ConnectivityManager.TYPE_WIFI;
		} else {
			result = false;
		}
		this.wifi = result;

		String name;
		// Mobile uses the subtype name and Wi-Fi uses the type name; a null from either is
		// replaced by an empty string below.
		if (this.mobile) {
			info = this.networkInfo;
			name = info != null ? info.getSubtypeName() : "";
		} else if (this.wifi) {
			info = this.networkInfo;
			name = info != null ? info.getTypeName() : "";
		} else {
			name = "";
		}

		this.subtypeName = name != null ? name : "";
	}

}
