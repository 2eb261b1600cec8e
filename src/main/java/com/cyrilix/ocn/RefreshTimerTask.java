/*
 * Each tick runs on the Timer's thread and only posts a RefreshConnectivityTask to
 * activity.handler, so the check and the view changes run on the handler's thread.
 */
package com.cyrilix.ocn;

import android.util.Log;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final DashBoardActivity activity;

    RefreshTimerTask(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void run() {
        Log.e("timer", "refresh");
        activity.handler.post(new RefreshConnectivityTask(this));
    }
}
