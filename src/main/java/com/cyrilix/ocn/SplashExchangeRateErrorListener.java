package com.cyrilix.ocn;

/**
 * A failed exchange-rate request skips the USD rate request and calls startDashboard.
 */
class SplashExchangeRateErrorListener implements com.a.a.u {
    final SplashActivity activity;

    SplashExchangeRateErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(com.a.a.aa error) {
        activity.startDashboard();
    }
}
