/*
 * Runs SplashActivity.detectCountry when posted, which starts the splash screen's chain of network
 * requests.
 */
package com.cyrilix.ocn;

class CountryLookupTask implements Runnable {
    final SplashActivity activity;

    CountryLookupTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        activity.detectCountry();
    }
}
