/*
 * Posted after a permission grant with no connection. It opens the dashboard without fetching any
 * rates.
 */
package com.cyrilix.ocn;

class SplashFallbackTask implements Runnable {
    final SplashActivity activity;

    SplashFallbackTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        activity.startDashboard();
    }
}
