/*
 * Robolectric tests of the dashboard against a local RatesServer serving stubs/host/rates.json,
 * with the Phone helper reporting connectivity. Each test saves INR as the selected currency, and
 * most then build the activity and wait until currentRatePriceText is shown before asserting.
 * Tests poll with Phone.waitUntil because the requests finish asynchronously. Teardown pauses,
 * stops and destroys any controller still set, then stops the server.
 */
package com.cyrilix.ocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.cyrilix.ocn.host.Phone;
import com.cyrilix.ocn.host.RatesServer;
import com.cyrilix.ocn.service.MyService;
import com.cyrilix.ocn.util.ApiEndpoints;
import com.cyrilix.ocn.util.RatePreferences;
import com.price.bch.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class DashBoardActivityTest {
    private RatesServer server;
    private RatePreferences preferences;
    private ActivityController<DashBoardActivity> controller;
    private DashBoardActivity dashboard;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server built from the same stub file.
        server = new RatesServer(Paths.get("stubs/host/rates.json"));
        // Called before any activity is built, so requests made during setup already see the
        // server.
        server.pointEndpoints();
        Phone.install();
        Phone.setConnected(true);
        preferences = new RatePreferences(RuntimeEnvironment.getApplication());
        // The figures asserted below assume INR; currencyMissingFromRatesLeavesFields overrides
        // it.
        preferences.setCountry("INR");
    }

    @After
    public void stopServer() {
        // Null when a test has already torn the activity down itself, so it is not destroyed
        // twice.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void openLoaded() throws InterruptedException {
        // setup takes the activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
        dashboard = controller.get();
        // Waits for the current-rate figure, which the assertions treat as the end of the loading
        // requests.
        Phone.waitUntil(() -> dashboard.currentRatePriceText.getVisibility() == View.VISIBLE);
    }

    private static int color(int id) {
        // Resolved through the application resources, so it compares with the colour the activity
        // applies.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void showsFiguresFromTheRatesServer() throws Exception {
        openLoaded();

        // Every expected string comes from the stub file, so a change there must be mirrored here.
        assertEquals("#4", dashboard.currentRankText.getText().toString());
        assertEquals("482.15", dashboard.lastValuePriceText.getText().toString());
        assertEquals("0.0077144", dashboard.buyPriceText.getText().toString());
        assertEquals("-0.42%", dashboard.changePriceText.getText().toString());
        // A negative change is expected in red and a positive one in green.
        assertEquals(color(R.color.red), dashboard.changePriceText.getCurrentTextColor());
        assertEquals("2.31%", dashboard.highPriceText.getText().toString());
        assertEquals(color(R.color.green), dashboard.highPriceText.getCurrentTextColor());
        assertEquals("312345678.0", dashboard.volumePriceText.getText().toString());
        assertEquals("19650000.0", dashboard.lowPriceText.getText().toString());
        assertEquals("62500", dashboard.btcPriceText.getText().toString());
        assertEquals("83.25", dashboard.usdPriceText.getText().toString());
        // 482.15 × 83.25 = 40138.9875: the screen shows it rounded to two decimals, while
        // preferences keep the full string.
        assertEquals("40138.99", dashboard.currentRatePriceText.getText().toString());
        assertEquals("40138.98750000", preferences.getCountryCurrentRate());
        assertEquals(View.GONE, dashboard.lastValuePriceIcon.getVisibility());
        assertTrue(dashboard.refreshButton.isEnabled());
        // Both timers exist once the dashboard has loaded.
        assertNotNull(dashboard.refreshTimer);
        assertNotNull(dashboard.ratesTimer);
    }

    @Test
    public void pauseStopsEveryTimerAndReceiverAndResumeStartsThemAgain() throws Exception {
        // Snapshot of live threads, so only threads started while opening the dashboard are
        // checked.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        openLoaded();
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeAll(before);
        // java.util.Timer names its threads Timer-N by default, so this keeps only timer threads.
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-"));

        controller.pause();
        for (Thread timer : timers) {
            // A cancelled timer's thread exits; join waits up to 5 s before the check.
            timer.join(5000L);
            assertFalse(timer.isAlive());
        }
        // The receiver for this action must be gone after pause, and resume must register exactly
        // one, not a second.
        Intent hide = new Intent("android.intent.action.Hide");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(hide));

        controller.resume();
        assertNotNull(dashboard.refreshTimer);
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(hide).size());
    }

    @Test
    public void emptyValueShowsItsIcon() throws Exception {
        openLoaded();

        // Calls the coin summary listener directly with a one-element array, so no request is
        // made. price_usd, price_btc and percent_change_1h are empty, and the other fields hold
        // "1".
        new DashBoardCoinSummaryListener(dashboard).updateDashboard("[{\"id\":\"bitcoin-cash\",\"name\":\"Bitcoin Cash\","
                + "\"symbol\":\"BCH\",\"rank\":\"4\",\"price_usd\":\"\",\"price_btc\":\"\",\"24h_volume_usd\":\"1\","
                + "\"market_cap_usd\":\"1\",\"available_supply\":\"1\",\"total_supply\":\"1\",\"percent_change_1h\":\"\","
                + "\"percent_change_24h\":\"1\",\"percent_change_7d\":\"1\",\"last_updated\":\"1\"}]");

        assertEquals(View.GONE, dashboard.lastValuePriceText.getVisibility());
        assertEquals(View.VISIBLE, dashboard.lastValuePriceIcon.getVisibility());
        assertEquals(View.VISIBLE, dashboard.buyPriceIcon.getVisibility());
        assertEquals(View.VISIBLE, dashboard.changePriceIcon.getVisibility());
    }

    @Test
    public void connectivityBroadcastsGoOfflineAndRefetch() throws Exception {
        openLoaded();

        // The app's own INTERNET action with the extra "NO" marks the dashboard offline.
        dashboard.sendBroadcast(new Intent("android.intent.action.INTERNET").putExtra("NetConnectivity", "NO"));
        // Broadcasts are delivered on the main looper, so idling it runs the receivers before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dashboard.getString(R.string.main_no_connectivity), dashboard.headText.getText().toString());
        assertEquals(View.GONE, dashboard.currentRatePriceText.getVisibility());
        assertEquals(View.VISIBLE, dashboard.lastValuePriceIcon.getVisibility());
        // Going offline drops both timers, so no fetch runs while offline.
        assertNull(dashboard.refreshTimer);
        assertNull(dashboard.ratesTimer);

        dashboard.sendBroadcast(new Intent("android.intent.action.INTERNET").putExtra("NetConnectivity", "YES"));
        shadowOf(Looper.getMainLooper()).idle();
        // Right after coming back online the refresh button is disabled while fetching; it is
        // enabled again once the fetch ends, which is what the wait below watches for.
        assertFalse(dashboard.refreshButton.isEnabled());
        assertNotNull(dashboard.refreshTimer);
        Phone.waitUntil(() -> dashboard.refreshButton.isEnabled());
        assertEquals(dashboard.getString(R.string.main_head), dashboard.headText.getText().toString());
    }

    @Test
    public void connectivityChangeReachesDashboardThroughConnectivityReceiver() throws Exception {
        openLoaded();

        // Here the system connectivity action is sent with the phone reporting offline, so the
        // change must reach the dashboard through ConnectivityReceiver.
        Phone.setConnected(false);
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(dashboard.getString(R.string.main_no_connectivity), dashboard.headText.getText().toString());
        assertNull(dashboard.refreshTimer);
    }

    @Test
    public void requestErrorToastsAndRestoresRefreshButton() throws Exception {
        openLoaded();
        // Swapping the coin id in the summary URL makes the next summary request fail.
        ApiEndpoints.coinMarketCapUrl = ApiEndpoints.coinMarketCapUrl.replace("bitcoin-cash", "no-such-coin");

        dashboard.refreshButton.performClick();
        // The button is disabled for as long as the request runs.
        assertFalse(dashboard.refreshButton.isEnabled());
        Phone.waitUntil(() -> ShadowToast.getLatestToast() != null);

        // The toast must match the English text exactly, including the line break.
        assertEquals("Check Your Internet Connection!!\nThen Refresh Again", ShadowToast.getTextOfLatestToast());
        // The failure path re-enables the button, so the user can try again.
        assertTrue(dashboard.refreshButton.isEnabled());
    }

    @Test
    public void currencyMissingFromRatesLeavesFields() throws Exception {
        openLoaded();
        // XYZ is not among the stub's rates.
        preferences.setCountry("XYZ");

        // fetchRates is called directly, so the new currency is requested without a tap.
        dashboard.fetchRates();
        Phone.waitUntil(() -> dashboard.refreshButton.isEnabled());

        // Values from the first load stay, so a missing key neither blanks nor changes them.
        assertEquals("83.25", dashboard.usdPriceText.getText().toString());
        assertEquals("40138.99", dashboard.currentRatePriceText.getText().toString());
        assertEquals("40138.98750000", preferences.getCountryCurrentRate());
    }

    @Test
    public void tapsOpenOtherScreensAndServiceRunsWithScreen() throws Exception {
        openLoaded();
        // Opening the dashboard starts MyService.
        assertEquals(MyService.class.getName(), shadowOf(dashboard).getNextStartedService().getComponent().getClassName());

        dashboard.findViewById(R.id.img_btn_calcaulator).performClick();
        assertEquals(CalculatorLibActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // onClickAbout is called with null, so it must not use its view argument.
        dashboard.onClickAbout(null);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop().destroy();
        // Cleared so that teardown does not destroy the activity a second time.
        controller = null;
        // Destroying the dashboard stops the service it started.
        assertEquals(MyService.class.getName(), shadowOf(dashboard).getNextStoppedService().getComponent().getClassName());
    }
}
