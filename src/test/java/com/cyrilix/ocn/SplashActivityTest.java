/*
 * Drives the splash screen against a RatesServer that serves rates.json, with Wi-Fi connected
 * before each activity starts. Most tests wait for the DashBoardActivity intent, then check its
 * extras and the currency stored in RatePreferences. The cases cover a normal run, a failing or
 * malformed coin summary, a locale whose rate has no selected-country price, the delay when
 * offline, and the permission request. Each test calls Phone.install before building the activity
 * to grant the manifest permissions; the one test that skips it sees the request instead.
 */
package com.cyrilix.ocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyrilix.ocn.host.Phone;
import com.cyrilix.ocn.host.RatesServer;
import com.cyrilix.ocn.util.ApiEndpoints;
import com.cyrilix.ocn.util.RatePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class SplashActivityTest {
    /**
     * A new server per test, started in startServer and stopped in stopServer, so a failing test
     * still stops it.
     */
    private RatesServer server;

    @Before
    public void startServer() throws Exception {
        server = new RatesServer(Paths.get("stubs/host/rates.json"));
        server.pointEndpoints();
        // Connected by default; the offline tests switch this off after the setup.
        Phone.setConnected(true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls with peek so the intent stays queued while waiting, then takes it with get. Fails when
     * the next started activity is not the dashboard.
     */
    private static Intent waitForDashboard(ShadowActivity splash) throws InterruptedException {
        Phone.waitUntil(() -> splash.peekNextStartedActivity() != null);
        Intent next = splash.getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Advances the looper's clock by millis and runs the tasks that fall due, so delayed posts
     * fire without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void findsCurrencyFetchesRatesAndOpensDashboard() throws Exception {
        Phone.install();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();

        Intent dashboard = waitForDashboard(shadowOf(controller.get()));

        RatePreferences preferences = new RatePreferences(RuntimeEnvironment.getApplication());
        // In the en-US locale the splash is expected to store USD and its long name.
        assertEquals("USD", preferences.getCountry());
        assertEquals("US Dollar", preferences.getCountryFull());
        // 62500 is the USD price from rates.json. With USD selected, the selected-currency price
        // is the same and the USD-to-selected rate is "1".
        assertEquals("62500", dashboard.getStringExtra("strBitUSD"));
        assertEquals("62500", dashboard.getStringExtra("strBitSelectedCountry"));
        assertEquals("1", dashboard.getStringExtra("strUsdSelectCountry"));
        // After a pause and resume the splash is expected to be finishing, since it has handed
        // over to the dashboard.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void coinSummaryErrorOpensDashboardAtOnce() throws Exception {
        Phone.install();
        // Changes the coin in the summary URL so the request fails. The dashboard must still open,
        // with no USD price extra.
        ApiEndpoints.coinMarketCapUrl = ApiEndpoints.coinMarketCapUrl.replace("bitcoin-cash", "no-such-coin");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent dashboard = waitForDashboard(shadowOf(splash));

        assertNull(dashboard.getStringExtra("strBitUSD"));
    }

    @Test
    public void malformedSummaryOpensDashboard() throws Exception {
        Phone.install();
        // Sends the summary request to the USD rates URL, so the reply has the wrong shape. The
        // currency is still expected to be stored as USD, with no price extra.
        ApiEndpoints.coinMarketCapUrl = ApiEndpoints.coinbaseUsdRatesUrl;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent dashboard = waitForDashboard(shadowOf(splash));

        assertEquals("USD", splash.preferences.getCountry());
        assertNull(dashboard.getStringExtra("strBitUSD"));
    }

    @Test
    @Config(qualifiers = "de-rCH")
    public void ratesWithoutStoredCurrencyOpenDashboard() throws Exception {
        Phone.install();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent dashboard = waitForDashboard(shadowOf(splash));

        // In de-CH the stored currency is expected to be CHF. The USD price is passed on, but no
        // selected-currency price extra is.
        assertEquals("CHF", splash.preferences.getCountry());
        assertEquals("62500", dashboard.getStringExtra("strBitUSD"));
        assertNull(dashboard.getStringExtra("strBitSelectedCountry"));
    }

    @Test
    public void offlineOpensDashboardAfterDelay() throws Exception {
        Phone.install();
        Phone.setConnected(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Nothing may start after 1000 ms, and the dashboard must have started by 1500 ms, so the
        // offline delay lies in (1000, 1500] ms.
        idle(1000L);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(500L);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingPermissionIsAskedAndGrantGoesOn() throws Exception {
        // Without Phone.install, ACCESS_NETWORK_STATE is not granted, so the splash is expected to
        // ask for it with request code 1.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_NETWORK_STATE, request.requestedPermissions[0]);
        // Drops whatever was queued. The 5 s idle that follows shows that nothing starts while the
        // answer is pending.
        shadowOf(splash).getNextStartedActivity();
        idle(5000L);
        assertNull(shadowOf(splash).getNextStartedActivity());

        Phone.install();
        Phone.setConnected(false);
        // Robolectric does not answer the request, so the grant is delivered by hand. The test
        // goes offline first so the 1500 ms delay path decides the outcome.
        splash.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1500L);
        assertEquals(DashBoardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
