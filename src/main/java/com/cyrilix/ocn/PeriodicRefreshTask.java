package com.cyrilix.ocn;

import android.util.Log;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and posts through activity.handler, where initAds is
 * called.
 */
class PeriodicRefreshTask extends TimerTask {

    final DashBoardActivity activity;

    PeriodicRefreshTask(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void run() {
        Log.e("timer", "refresh");
        activity.handler.post(new PeriodicRefreshRunnable(this));
    }
}
