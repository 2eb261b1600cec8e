package com.cyrilix.ocn;

/**
 * Error listener of the USD-rate request on the splash, and of the BTC-rate request on the
 * dashboard. The splash goes on to the dashboard; the dashboard does what PriceErrorListener does.
 */
class UsdErrorListener implements com.a.a.u {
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
    public void a(com.a.a.aa error) {
        if (splashActivity != null) {
            splashActivity.startDashboard();
        } else {
            new PriceErrorListener(dashBoardActivity).a(error);
        }
    }
}
