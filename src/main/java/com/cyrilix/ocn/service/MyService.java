/*
 * An unbound service: onBind returns null, so it can only be started. onCreate starts a Timer
 * whose first run is immediate, and onDestroy cancels it, which ends the ticks.
 */
package com.cyrilix.ocn.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * While it runs, a Timer runs RefreshTask every TICK_MILLIS, and each tick runs a LastVersionTask.
 */
public class MyService extends Service {

    private static final long TICK_MILLIS = 60000L;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timer = new Timer();
        // A delay of 0 runs the first tick at once, then one every 60 seconds.
        timer.schedule(new RefreshTask(this), 0L, TICK_MILLIS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling drops every scheduled run, and the timer's thread then ends.
        timer.cancel();
    }

    void onTimerTick() {
        // A new task every tick, since each LastVersionTask is run with execute.
        new LastVersionTask(this).execute(new String[0]);
    }
}
