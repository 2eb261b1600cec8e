package com.cyrilix.ocn;

import android.util.Log;

import com.android.volley.Response;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Success listener for the splash coin summary. Only a response that parses fully moves on to the
 * exchange-rate request; any other opens the dashboard, as a failed request does.
 */
class SplashCoinSummaryListener implements Response.Listener<String> {
    final SplashActivity activity;

    SplashCoinSummaryListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String str) {
        parseCoinSummary(str);
    }

    /**
     * Expects a JSON array whose first object holds every key read below. An empty array or
     * non-array JSON throws JSONException, which is printed, and the dashboard opens with no
     * further request.
     */
    public void parseCoinSummary(String json) {
        Log.e("response>>",json);
        try {
            JSONArray jsonMainArr = new JSONArray(json);
            // Only the rank is used; the other reads make the parse fail when a field is missing
            jsonMainArr.getJSONObject(0).getString("id");
            jsonMainArr.getJSONObject(0).getString("name");
            jsonMainArr.getJSONObject(0).getString("symbol");
            String coinRank = jsonMainArr.getJSONObject(0).getString("rank");
            jsonMainArr.getJSONObject(0).getString("price_usd");
            jsonMainArr.getJSONObject(0).getString("price_btc");
            jsonMainArr.getJSONObject(0).getString("24h_volume_usd");
            jsonMainArr.getJSONObject(0).getString("market_cap_usd");
            jsonMainArr.getJSONObject(0).getString("available_supply");
            jsonMainArr.getJSONObject(0).getString("total_supply");
            jsonMainArr.getJSONObject(0).getString("percent_change_1h");
            jsonMainArr.getJSONObject(0).getString("percent_change_24h");
            jsonMainArr.getJSONObject(0).getString("percent_change_7d");
            jsonMainArr.getJSONObject(0).getString("last_updated");
            Log.e("DATALoad","" + coinRank);
            // Reached only when every read above succeeded.
            activity.requestExchangeRates();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.startDashboard();
        }
    }
}
