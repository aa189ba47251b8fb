/*
 * Exercises the small WebView helper classes of the ad display code against WebViewAdMode and
 * MraidAdMode. Their calls list records, in order, one string per method called, and their fields
 * such as userTouched, webView, state and mraidController show the other effects. Each helper is
 * built around one mode, and the tests check which mode methods it calls and in what order. The
 * cases cover page finish, link interception gated on touch, touch tracking, post-load setup,
 * delayed clicks, cleanup, closing and the MRAID ready sequence. setUp clears the static
 * ImpressionTracker.impressions so impression counts start from zero.
 */
package com.startapp.android.publish.ads.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.solrator.photoframe.TestSupport;
import com.startapp.android.publish.adsCommon.mraid.bridge.AdState;
import com.startapp.android.publish.adsCommon.mraid.tracking.ImpressionTracker;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad WebView helpers, run on the stand-in ad modes (which record the calls made on them).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewHelpersTest {
    private Activity activity;
    private WebViewAdMode mode;
    private WebView webView;

    @Before
    public void setUp() {
        TestSupport.reset();
        ImpressionTracker.impressions.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mode = new WebViewAdMode(activity);
        webView = new WebView(activity);
    }

    /**
     * Builds a single-pointer event at (1, 1) with down time and event time both set to now; only
     * the action differs between calls.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 1f, 1f, 0);
    }

    @Test
    public void pageFinishedTellsModeThenPageThenAfterLoad() {
        // Order matters here. onPageLoaded comes first, then two JavaScript calls set the
        // interstitial mode and enable external links, and afterPageLoaded comes last.
        new BrowserWebViewClient(mode).onPageFinished(webView, "http://ad.test/");

        assertEquals(Arrays.asList("onPageLoaded", "gClientInterface.setMode(\"interstitial\")",
                "enableScheme(\"externalLinks\")", "afterPageLoaded"), mode.calls);
    }

    @Test
    public void linkBeforeFirstTouchIsLeftToWebViewWhenTouchRequired() {
        BrowserWebViewClient client = new BrowserWebViewClient(mode);
        // With touchRequired set and no touch yet, the link returns false, so the WebView loads it
        // itself and nothing reaches the mode.
        mode.touchRequired = true;

        assertFalse(client.shouldOverrideUrlLoading(webView, "http://ad.test/a"));
        assertEquals(Collections.emptyList(), mode.calls);

        // An ACTION_DOWN through TouchMoveListener marks the mode as touched. After that the next
        // link is taken over and passed to handleClickUrl with false as its second argument.
        new TouchMoveListener(mode).onTouch(webView, touch(MotionEvent.ACTION_DOWN));
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://ad.test/b"));
        assertEquals(Collections.singletonList("handleClickUrl http://ad.test/b false"), mode.calls);

        // A fresh mode without touchRequired intercepts links from the very first one.
        WebViewAdMode free = new WebViewAdMode(activity);
        assertTrue(new BrowserWebViewClient(free).shouldOverrideUrlLoading(webView, "http://ad.test/c"));
        assertEquals(Collections.singletonList("handleClickUrl http://ad.test/c false"), free.calls);
    }

    @Test
    public void touchCountsAsInteractionAndOnlyMovesAreConsumed() {
        TouchMoveListener listener = new TouchMoveListener(mode);

        // DOWN and UP return false, so the WebView still receives them. Only MOVE is consumed, so
        // the WebView never sees move events.
        assertFalse(listener.onTouch(webView, touch(MotionEvent.ACTION_DOWN)));
        assertTrue(mode.userTouched);
        assertTrue(listener.onTouch(webView, touch(MotionEvent.ACTION_MOVE)));
        assertFalse(listener.onTouch(webView, touch(MotionEvent.ACTION_UP)));
    }

    @Test
    public void postLoadInitialisesWebViewThenShows() {
        // After run, mode.webView is set and initWebView and onShow have been recorded in that
        // order.
        new PostLoadRunnable(mode).run();

        assertNotNull(mode.webView);
        assertEquals(Arrays.asList("initWebView", "onShow"), mode.calls);
    }

    @Test
    public void delayedLoadMarksTouchedAndClicks() {
        new DelayedLoadRunnable(mode).run();

        assertTrue(mode.userTouched);
        assertEquals(Collections.singletonList("handleClick"), mode.calls);
    }

    @Test
    public void cleanupReleasesWebViewAndSkipsMissingOne() {
        // With no WebView set, the runnable must return without error.
        new CleanupRunnable(mode).run();

        FrameLayout parent = new FrameLayout(activity);
        parent.addView(webView);
        mode.webView = webView;
        // The second run removes the WebView from its parent and destroys it.
        new CleanupRunnable(mode).run();

        assertNull(webView.getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void closeButtonAsksControllerToClose() {
        MraidAdMode mraid = new MraidAdMode(activity);

        // The click only sets closed on the controller; the view passed in is not used by the
        // assertion.
        new CloseClickListener(mraid).onClick(webView);

        assertTrue(mraid.mraidController.closed);
    }

    @Test
    public void bridgeLinksAreHandledAsExternal() {
        MraidAdMode mraid = new MraidAdMode(activity);

        // true means the URL was handled. The recorded call passes true as handleClickUrl's second
        // argument, unlike links intercepted by BrowserWebViewClient.
        assertTrue(new ExternalLinkHandler(mraid).handleUrl("http://ad.test/x"));
        assertEquals(Collections.singletonList("handleClickUrl http://ad.test/x true"), mraid.calls);
    }

    @Test
    public void interstitialClientRunsReadySequenceOnce() {
        MraidAdMode mraid = new MraidAdMode(activity);
        // pendingShow and trackerParams are set so that the first page finish moves the ad to
        // DEFAULT and records one impression.
        mraid.pendingShow = true;
        mraid.trackerParams = "imp-1";
        InterstitialWebViewClient client = new InterstitialWebViewClient(mraid, null);

        client.onPageFinished(webView, "http://ad.test/");
        // The second finish must add nothing: one impression and one pair of init calls remain.
        client.onPageFinished(webView, "http://ad.test/again");

        assertEquals(AdState.DEFAULT, mraid.state);
        assertEquals(Collections.singletonList("imp-1"), ImpressionTracker.impressions);
        assertEquals(Arrays.asList("initJsEnvironment", "initJsState"), mraid.calls);
        // The ready event reaches the page as a javascript: URL loaded into the view.
        assertEquals("javascript:mraid.fireReadyEvent()", shadowOf(webView).getLastLoadedUrl());
        assertTrue(mraid.mraidController.ready);

        MraidAdMode notShown = new MraidAdMode(activity);
        // Without pendingShow, the state still becomes DEFAULT, but the controller is never marked
        // ready.
        new InterstitialWebViewClient(notShown, null).onPageFinished(webView, "http://ad.test/");
        assertEquals(AdState.DEFAULT, notShown.state);
        assertFalse(notShown.mraidController.ready);
    }
}
