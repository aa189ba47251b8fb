/*
 * Returns a Configuration's primary locale across Android versions: the first entry of the locale
 * list on N and later, and the deprecated locale field before that.
 */
package com.velraria.info;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * Contains deprecated Android APIs for API &lt; 24
 */
public final class ConfigurationLocaleKt {

	public static final Locale getLocale(@NotNull Configuration configuration) {
		Locale locale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			locale = configuration.getLocales().get(0);
		} else {
			locale = configuration.locale;
		}

		return locale;
	}

}
