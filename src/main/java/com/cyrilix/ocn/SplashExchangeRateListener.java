package com.cyrilix.ocn;

import android.util.Log;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

class SplashExchangeRateListener implements Response.Listener<String>
{
    final SplashActivity activity;

    SplashExchangeRateListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(String str) {
        parseExchangeRates(str);
    }

    /**
     * Reads data.rates.USD and the rate keyed by the stored currency code, such as "INR". A
     * missing key is logged, and the dashboard opens without requestBitcoinPrice, as on a failed
     * request.
     */
    public void parseExchangeRates(String json) {
        Log.e("response for INR",json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObjectRates = jsonObject.getJSONObject("data").getJSONObject("rates");
            activity.usdRate = jsonObjectRates.getString("USD");
            activity.currencyRate = jsonObjectRates.getString("" + activity.preferences.getCountry());
            // The next request is started from the UI thread.
            activity.runOnUiThread(new ExchangeRateUiUpdater(this));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errorResponce>>",""+e);
            activity.startDashboard();
        }
    }
}
