/*
 * Checks whether the app holds a named permission by delegating to an external permission utility
 * class.
 */
package com.velraria.info;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public final class PermissionKt {

	public static final boolean hasPermission(@NotNull Context context, @NotNull String permission) {
		return com.startapp.common.util.PermissionUtils.hasPermission(context, permission);
	}
}
