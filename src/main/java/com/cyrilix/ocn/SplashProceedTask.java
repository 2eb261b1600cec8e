/*
 * Posted from onCreate when offline. It opens the dashboard after the splash delay without
 * fetching rates.
 */
package com.cyrilix.ocn;

class SplashProceedTask implements Runnable {
    final SplashActivity activity;

    SplashProceedTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        activity.startDashboard();
    }
}
