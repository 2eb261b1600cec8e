package com.cyrilix.ocn;

/**
 * A failed coin summary request skips the rest of the chain and calls startDashboard.
 */
class SplashCoinSummaryErrorListener implements com.a.a.u {
    final SplashActivity activity;

    SplashCoinSummaryErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void a(com.a.a.aa error) {
        activity.startDashboard();
    }
}
