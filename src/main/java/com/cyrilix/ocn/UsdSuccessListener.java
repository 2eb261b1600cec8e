/*
 * Parses a JSON string response whose rates sit under data.rates. The constructor used fixes which
 * activity field is set, and onResponse routes a splash response to readSelectedRate and a
 * dashboard response to updateBtcPrice. The splash path always ends by opening the dashboard. The
 * dashboard path goes on to fetchCurrencyRate only when parsing succeeds, so the next request in
 * its chain depends on this response.
 */
package com.cyrilix.ocn;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listener of the USD-rate request on the splash, and of the BTC-rate request on the
 * dashboard.
 */
class UsdSuccessListener implements Response.Listener<String> {
    final SplashActivity splashActivity;
    final DashBoardActivity dashBoardActivity;

    UsdSuccessListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
        this.dashBoardActivity = null;
    }

    UsdSuccessListener(DashBoardActivity dashBoardActivity) {
        this.splashActivity = null;
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public void onResponse(String str) {
        // Null splashActivity means the dashboard constructor was used.
        if (splashActivity != null) {
            readSelectedRate(str);
        } else {
            updateBtcPrice(str);
        }
    }

    /**
     * Reads the rate keyed by the stored currency code. The dashboard opens whether or not the
     * key is there.
     */
    private void readSelectedRate(String json) {
        Log.e("response for USD", json);
        try {
            // A missing data or rates object throws JSONException and skips the assignment below.
            JSONObject jsonObjectRates = new JSONObject(json).getJSONObject("data").getJSONObject("rates");
            // The "" + prefix turns the stored code into a String key, so a stored "INR" reads
            // rates.INR; an absent key throws and leaves usdSelectedCountry as it was.
            splashActivity.usdSelectedCountry = jsonObjectRates.getString("" + splashActivity.preferences.getCountry());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept outside the try so that a parse failure still moves on to the dashboard.
        splashActivity.startDashboard();
    }

    /**
     * Shows data.rates.USD, the BTC price in USD, then requests the selected currency's rate. A
     * response without it is printed, and nothing follows.
     */
    private void updateBtcPrice(String json) {
        Log.e("response for BTC", json);
        try {
            // getString also returns a numeric USD value as text, so both quoted and bare numbers
            // reach the check below.
            String btcPrice = new JSONObject(json).getJSONObject("data").getJSONObject("rates").getString("USD");
            // An empty value swaps the text for the placeholder icon instead of showing a blank
            // field.
            if (!btcPrice.equals("")) {
                dashBoardActivity.btcPriceText.setText(btcPrice);
                dashBoardActivity.btcPriceText.setVisibility(View.VISIBLE);
                dashBoardActivity.btcPriceIcon.setVisibility(View.GONE);
            } else {
                dashBoardActivity.btcPriceText.setVisibility(View.GONE);
                dashBoardActivity.btcPriceIcon.setVisibility(View.VISIBLE);
            }
            // Reached only after a successful parse, whether the price was empty or not; a
            // JSONException skips it, so the follow-up rate request never starts from here.
            dashBoardActivity.fetchCurrencyRate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
