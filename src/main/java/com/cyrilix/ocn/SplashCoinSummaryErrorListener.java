/*
 * When the coin summary request fails, opens the dashboard at once, so both of its rate extras are
 * null.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SplashCoinSummaryErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SplashCoinSummaryErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.startDashboard();
    }
}
