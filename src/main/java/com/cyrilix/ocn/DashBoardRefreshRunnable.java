package com.cyrilix.ocn;

/**
 * Calls initAds on the dashboard each time it runs.
 */
class DashBoardRefreshRunnable implements Runnable {
    final DashBoardActivity activity;

    DashBoardRefreshRunnable(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void run() {
        activity.initAds();
    }
}
