/*
 * When the exchange-rate request fails, opens the dashboard without the bitcoin price request,
 * leaving usdRate and currencyRate unset.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashExchangeRateErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashExchangeRateErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.startDashboard();
    }
}
