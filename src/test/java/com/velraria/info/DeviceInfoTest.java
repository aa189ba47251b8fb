/*
 * Tests the device-information helpers in turn. They cover locale from a Configuration, location
 * area code and cell id from TelephonyManager, the active network's subtype name and a permission
 * check. They also cover a cached user agent that must be read on the main thread, and capturing a
 * WebView as a bitmap. Telephony and connectivity state are set through Robolectric shadows before
 * each call. The user agent loader runs on a single background thread while the test turns the
 * main looper by hand, and tearDown stops that thread.
 */
package com.velraria.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.webkit.WebViewProvider;

import com.solrator.photoframe.TestSupport;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device information calls of com.velraria.info.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private Application app;
    private TelephonyManager telephony;
    /**
     * One worker thread means the background calls in the user agent test run one after another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        TestSupport.reset();
        // The user agent cache is static. Clearing it stops a value left by another test from
        // answering the first load.
        UserAgentCache.setUserAgent(null);
        app = RuntimeEnvironment.getApplication();
        telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts a loader still waiting after a failed test, so the thread does
        // not outlive it.
        executor.shutdownNow();
    }

    @Test
    public void localeIsConfigurationsPrimaryLocale() {
        Configuration configuration = new Configuration();
        configuration.setLocale(java.util.Locale.FRANCE);

        // Only setLocale is used, so the configuration holds a single locale and getLocale must
        // return it.
        assertEquals(java.util.Locale.FRANCE, ConfigurationLocaleKt.getLocale(configuration));
    }

    /**
     * null gives an empty cell info list, which makes the helpers fall back to the legacy cell
     * location.
     */
    private void cells(CellInfo cell) {
        shadowOf(telephony).setAllCellInfo(cell == null ? Collections.<CellInfo>emptyList()
                : Collections.singletonList(cell));
    }

    @Test
    public void lacAndCellIdComeFromGsmCdmaOrNoCell() {
        // A GSM cell gives both values: LAC 12 and CID 34.
        cells(CellInfoGsmBuilder.newBuilder().setCellIdentity(
                CellIdentityGsmBuilder.newBuilder().setLac(12).setCid(34).build()).build());
        assertEquals(12, CellIdentityKt.getLac(telephony));
        assertEquals(34, CellIdentityKt.getCellId(telephony));

        CellInfoCdma cdma = new CellInfoCdma();
        // CDMA has no LAC, so getLac gives -1. The third constructor argument, base station id 77,
        // is returned as the cell id.
        cdma.setCellIdentity(new CellIdentityCdma(1, 2, 77, 0, 0, null, null));
        cells(cdma);
        assertEquals(-1, CellIdentityKt.getLac(telephony));
        assertEquals(77, CellIdentityKt.getCellId(telephony));

        // No cell info: the legacy cell location answers.
        cells(null);
        GsmCellLocation gsm = new GsmCellLocation();
        gsm.setLacAndCid(5, 6);
        shadowOf(telephony).setCellLocation(gsm);
        assertEquals(5, CellIdentityKt.getLac(telephony));
        assertEquals(6, CellIdentityKt.getCellId(telephony));

        CdmaCellLocation legacyCdma = new CdmaCellLocation();
        // The arguments are base station id, latitude and longitude. 88 becomes the cell id, and
        // LAC is again -1.
        legacyCdma.setCellLocationData(88, 0, 0);
        shadowOf(telephony).setCellLocation(legacyCdma);
        assertEquals(-1, CellIdentityKt.getLac(telephony));
        assertEquals(88, CellIdentityKt.getCellId(telephony));

        // With no cell info and no location, both values fall back to -1.
        shadowOf(telephony).setCellLocation(null);
        assertEquals(-1, CellIdentityKt.getLac(telephony));
        assertEquals(-1, CellIdentityKt.getCellId(telephony));
    }

    private void activeNetwork(int type, String typeName, String subtypeName) {
        // NetworkInfo has no public setters for its names, so the type and subtype names are
        // written into its private fields. The subtype number stays LTE and only the names vary.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type,
                TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ReflectionHelpers.setField(info, "mSubtypeName", subtypeName);
        shadowOf(NetworkServicesKt.getConnectivityManager(app)).setActiveNetworkInfo(info);
    }

    @Test
    public void subtypeNameForMobileWifiNoneAndNoPermission() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE");
        assertEquals("LTE", new NetworkState(app).getSubtypeName());

        activeNetwork(ConnectivityManager.TYPE_WIFI, "WIFI", "");
        // Wi-Fi reports its type name, WIFI, rather than its empty subtype name.
        assertEquals("WIFI", new NetworkState(app).getSubtypeName());

        shadowOf(NetworkServicesKt.getConnectivityManager(app)).setActiveNetworkInfo(null);
        // No active network gives the empty string.
        assertEquals("", new NetworkState(app).getSubtypeName());

        activeNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE", "LTE");
        // Even with a mobile network present, denying ACCESS_NETWORK_STATE gives the empty string.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        assertEquals("", new NetworkState(app).getSubtypeName());
    }

    @Test
    public void permissionCheckFollowsGrant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionKt.hasPermission(app, Manifest.permission.READ_PHONE_STATE));

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PermissionKt.hasPermission(app, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void userAgentIsFetchedOnMainThreadOnceThenCached() throws Exception {
        // Built on the test thread, which Robolectric treats as the main thread, to get the string
        // the loader should return.
        String expected = new WebView(app).getSettings().getUserAgentString();
        // The loader runs off the main thread and blocks until main-thread work hands back the
        // user agent. The loop therefore keeps turning the main looper until the future completes.
        Future<String> first = executor.submit(() -> UserAgentCache.companion.loadUserAgent(app));
        while (!first.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(expected, first.get());
        assertEquals(expected, UserAgentCache.getUserAgent());

        // The main looper is not run now: only the cached value can answer.
        Future<String> second = executor.submit(() -> UserAgentCache.companion.loadUserAgent(app));
        // The five-second limit turns a wait on the main looper, which nothing turns now, into a
        // timeout failure instead of a hang.
        assertEquals(expected, second.get(5, TimeUnit.SECONDS));

        // The main thread may run the task before the loader waits on the queue.
        SynchronousQueue<String> queue = new SynchronousQueue<>();
        // This taker starts polling only after 200 ms, while the task below runs at once. A
        // SynchronousQueue holds nothing, so the task must wait for the taker rather than drop the
        // value.
        Future<Object> late = executor.submit(() -> {
            Thread.sleep(200);
            return queue.poll(2, TimeUnit.SECONDS);
        });
        new WebViewUserAgentTask(app, queue).run();
        assertEquals(expected, late.get());
    }

    /**
     * Robolectric's WebView provider ignores layout; this one sizes the view as a real provider
     * does, so the WebView can be drawn.
     */
    private static WebView sizedWebView(Context context) {
        WebView webView = new WebView(context);
        WebViewProvider provider = ReflectionHelpers.getField(webView, "mProvider");
        WebViewProvider.ViewDelegate delegate = provider.getViewDelegate();
        WebView.PrivateAccess access = webView.new PrivateAccess();
        // Every ViewDelegate call is forwarded unchanged except setFrame. setFrame goes to the
        // View's own setFrame through PrivateAccess, so the view gets real bounds.
        Object sizing = Proxy.newProxyInstance(DeviceInfoTest.class.getClassLoader(),
                new Class<?>[] {WebViewProvider.ViewDelegate.class}, (proxy, method, args) ->
                        method.getName().equals("setFrame") ? access.super_setFrame((int) args[0],
                                (int) args[1], (int) args[2], (int) args[3]) : method.invoke(delegate, args));
        // The provider itself is wrapped so that getViewDelegate returns the sizing proxy and
        // every other call reaches the original provider.
        ReflectionHelpers.setField(webView, "mProvider", Proxy.newProxyInstance(
                DeviceInfoTest.class.getClassLoader(), new Class<?>[] {WebViewProvider.class},
                (proxy, method, args) -> method.getName().equals("getViewDelegate") ? sizing
                        : method.invoke(provider, args)));
        return webView;
    }

    @Test
    public void captureDrawsWebViewAtDisplaySize() {
        // An activity supplies a window manager whose default display defines the expected bitmap
        // size.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics metrics = new DisplayMetrics();
        ContextServicesKt.getWindowManager(activity).getDefaultDisplay().getMetrics(metrics);

        // The bitmap must match the display's width and height in pixels, so the capture sizes the
        // WebView from the display metrics.
        Bitmap bitmap = WebViewCaptureKt.captureWebView(sizedWebView(activity));

        assertNotNull(bitmap);
        assertEquals(metrics.widthPixels, bitmap.getWidth());
        assertEquals(metrics.heightPixels, bitmap.getHeight());
    }
}
