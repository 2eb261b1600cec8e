/*
 * Calls hideSystemUi on the dashboard for every broadcast it receives. The intent's action and
 * extras are never read.
 */
package com.cyrilix.ocn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {

    final DashBoardActivity activity;

    RefreshBroadcastReceiver(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideSystemUi();
    }
}
