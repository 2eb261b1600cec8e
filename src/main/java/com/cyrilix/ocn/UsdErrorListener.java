/*
 * Exactly one of the two activity fields is set, chosen by the constructor used, and
 * onErrorResponse branches on which one is non-null. The splash path ignores the error itself,
 * while the dashboard path forwards it.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the USD-rate request on the splash, and of the BTC-rate request on the
 * dashboard. The splash goes on to the dashboard; the dashboard does what PriceErrorListener does.
 */
class UsdErrorListener implements Response.ErrorListener {
    final SplashActivity splashActivity;
    final DashBoardActivity dashBoardActivity;

    UsdErrorListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
        this.dashBoardActivity = null;
    }

    UsdErrorListener(DashBoardActivity dashBoardActivity) {
        this.splashActivity = null;
        this.dashBoardActivity = dashBoardActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed rate call on the splash is not fatal: the dashboard opens anyway, without the
        // selected rate.
        if (splashActivity != null) {
            splashActivity.startDashboard();
        } else {
            // A new PriceErrorListener is built for each error and receives the same VolleyError.
            new PriceErrorListener(dashBoardActivity).onErrorResponse(error);
        }
    }
}
