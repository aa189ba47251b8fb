/*
 * Holds the process-wide user agent string in a static field, which is null until set, and exposes
 * a loader instance that fills the field on first use.
 */
package com.velraria.info;

import org.jetbrains.annotations.Nullable;

public final class UserAgentCache {
	private static String userAgent;

	@Nullable
	public static final String getUserAgent() {
		return userAgent;
	}

	public static final void setUserAgent(@Nullable String userAgent) {
		UserAgentCache.userAgent = userAgent;
	}

	public static final UserAgentLoader companion = new UserAgentLoader(null);
}
