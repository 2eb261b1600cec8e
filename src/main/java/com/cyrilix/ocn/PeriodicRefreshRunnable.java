package com.cyrilix.ocn;

/**
 * Posted by each PeriodicRefreshTask tick and calls initAds.
 */
class PeriodicRefreshRunnable implements Runnable {
    final PeriodicRefreshTask timerTask;

    PeriodicRefreshRunnable(PeriodicRefreshTask refreshTimerTask) {
        this.timerTask = refreshTimerTask;
    }

    @Override
    public void run() {
        timerTask.activity.initAds();
    }
}
