/*
 * Exercises the currency search screen under Robolectric. It checks the full list, filtering as
 * text is typed, the no-data message, and the cancel button. It also checks that a tap stores the
 * chosen currency and finishes the screen. The last test runs the dashboard against a RatesServer
 * that serves rates.json. It opens the search from the dashboard's currency code, picks a currency
 * while the dashboard is paused, and expects the dashboard to fetch the new rate on resume.
 */
package com.cyrilix.ocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrilix.ocn.host.Phone;
import com.cyrilix.ocn.host.RatesServer;
import com.cyrilix.ocn.util.RatePreferences;
import com.price.bch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class SearchCurrencyActivityTest {

    /**
     * The RecyclerView that holds one row per currency; every count and tap in these tests goes
     * through its adapter.
     */
    private static RecyclerView grid(SearchCurrencyActivity search) {
        return (RecyclerView) search.findViewById(R.id.recycleViewCountry);
    }

    /**
     * Idles the main looper first so the RecyclerView has laid out its rows. Until then
     * findViewHolderForAdapterPosition returns null, and the click would throw a
     * NullPointerException.
     */
    private static void pick(SearchCurrencyActivity search, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        grid(search).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void typingFiltersAndTapSelectsCurrency() {
        SearchCurrencyActivity search = Robolectric.buildActivity(SearchCurrencyActivity.class).setup().get();
        // 163 is the unfiltered number of rows the en-US list is expected to hold.
        assertEquals(163, grid(search).getAdapter().getItemCount());

        search.searchEditText.setText("rup");
        // Lets the filtered rows be laid out before the first view holder is read.
        shadowOf(Looper.getMainLooper()).idle();
        View first = grid(search).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(7, grid(search).getAdapter().getItemCount());
        assertEquals("Indonesian Rupiah", ((TextView) first.findViewById(R.id.txt_currency_long)).getText().toString());
        pick(search, 0);

        // A fresh RatePreferences reads back what the tap stored: the code and the long name, both
        // set before the screen finishes.
        RatePreferences preferences = new RatePreferences(search);
        assertEquals("IDR", preferences.getCountry());
        assertEquals("Indonesian Rupiah", preferences.getCountryFull());
        assertTrue(search.isFinishing());
    }

    @Test
    public void noMatchShowsNoDataAndCancelBringsBackWholeList() {
        SearchCurrencyActivity search = Robolectric.buildActivity(SearchCurrencyActivity.class).setup().get();
        TextView noData = (TextView) search.findViewById(R.id.txtNoData);

        // No looper idle comes before the count check, so the test expects the adapter count to
        // change as soon as the text is set.
        search.searchEditText.setText("zzz");
        assertEquals(0, grid(search).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, noData.getVisibility());

        search.findViewById(R.id.img_serach_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel is expected to clear the text, restore all 163 rows, hide the no-data message and
        // reset isSearching.
        assertEquals("", search.searchEditText.getText().toString());
        assertEquals(163, grid(search).getAdapter().getItemCount());
        assertEquals(View.GONE, noData.getVisibility());
        assertFalse(search.isSearching);
    }

    @Test
    public void dashboardCurrencyCodeOpensSearchAndRefetchesForPick() throws Exception {
        RatesServer server = new RatesServer(Paths.get("stubs/host/rates.json"));
        // The finally block stops the server even when an assertion fails.
        try {
            server.pointEndpoints();
            Phone.install();
            Phone.setConnected(true);
            // USD is stored before the dashboard starts, so the USD-to-selected rate it shows is
            // "1".
            new RatePreferences(RuntimeEnvironment.getApplication()).setCountry("USD");
            ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class).setup();
            DashBoardActivity dashboard = controller.get();
            Phone.waitUntil(() -> dashboard.usdPriceText.getVisibility() == View.VISIBLE);
            assertEquals("1", dashboard.usdPriceText.getText().toString());

            dashboard.findViewById(R.id.txt_inr).performClick();
            // Robolectric only records the intent the dashboard fires for the search screen, so
            // the test builds that screen from the intent. The dashboard is paused around the pick
            // so that resume() runs its resume path.
            Intent opened = shadowOf(dashboard).getNextStartedActivity();
            controller.pause();
            SearchCurrencyActivity search = Robolectric.buildActivity(SearchCurrencyActivity.class, opened).setup().get();
            search.searchEditText.setText("Indian");
            pick(search, 0);
            controller.resume();

            // Right after the resume, the USD price is expected to be hidden while the new fetch
            // runs. After that, the served INR rate 83.25 replaces the earlier "1".
            assertEquals(View.GONE, dashboard.usdPriceText.getVisibility());
            Phone.waitUntil(() -> dashboard.usdPriceText.getVisibility() == View.VISIBLE);
            assertEquals("INR", ((TextView) dashboard.findViewById(R.id.txt_inr)).getText().toString());
            assertEquals("83.25", dashboard.usdPriceText.getText().toString());
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }
}
