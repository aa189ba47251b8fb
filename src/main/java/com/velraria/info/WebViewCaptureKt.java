/*
 * Renders a WebView to a bitmap at full screen size by laying it out to the display metrics and
 * copying its drawing cache.
 */
package com.velraria.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

public final class WebViewCaptureKt {
	@NotNull
	public static final Bitmap captureWebView(@NotNull WebView webView) {
		try {
			if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {

				// On Lollipop and later, this asks WebView to draw the whole document rather than
				// only the visible part.
				android.webkit.WebView
					.enableSlowWholeDocumentDraw();

			}

			DisplayMetrics displayMetrics = new DisplayMetrics();

			Context context = webView.getContext();

			ContextServicesKt.getWindowManager(context)
				.getDefaultDisplay()
				.getMetrics(displayMetrics);

			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;

			// Measuring and laying out at screen size gives the view dimensions to draw, even if
			// it is not attached to a window.
			webView.measure(width, height);
			webView.layout(0, 0, width, height);

			webView.setDrawingCacheEnabled(true);
			webView.buildDrawingCache(true);

			// The pause gives the WebView time to render before the cache is read, and it blocks
			// the calling thread for 500 ms.
			Thread.sleep(500L);

			// The cache bitmap is copied before the cache is disabled, since disabling it can
			// release that bitmap.
			Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());

			webView.setDrawingCacheEnabled(false);

			return bitmap;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}

	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
