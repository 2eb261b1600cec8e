/*
 * Responds to a broadcast whose "NetConnectivity" extra is "YES" or "NO" by restarting or halting
 * the dashboard's two timers and its displayed values. Both branches stop the timers first. The
 * "YES" branch then fetches rates at once and starts each timer only when its field is null.
 */
package com.cyrilix.ocn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.price.bch.R;

class NetConnectivityReceiver extends BroadcastReceiver {

    final DashBoardActivity activity;

    NetConnectivityReceiver(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String name = intent.getExtras().getString("NetConnectivity");
        try {
            // "YES" restores the normal header and fetches rates immediately rather than waiting
            // for the first timer tick.
            if (name.equals("YES")) {
                activity.stopRefreshTimer();
                activity.stopRatesTimer();
                activity.headText.setText(activity.getResources().getText(R.string.main_head));
                activity.fetchRates();
                // These null checks start a timer only when stopping it has left its field null.
                if (activity.refreshTimer == null) {
                    activity.startRefreshTimer();
                }
                if (activity.ratesTimer == null) {
                    activity.startRatesTimer();
                }
            } else if (name.equals("NO")) {
                activity.stopRefreshTimer();
                activity.stopRatesTimer();
                activity.headText.setText(activity.getResources().getText(R.string.main_no_connectivity));
                activity.lastValuePriceText.setVisibility(View.GONE);
                activity.lastValuePriceIcon.setVisibility(View.VISIBLE);
                activity.buyPriceText.setVisibility(View.GONE);
                activity.buyPriceIcon.setVisibility(View.VISIBLE);
                activity.volumePriceText.setVisibility(View.GONE);
                activity.volumeIcon.setVisibility(View.VISIBLE);
                activity.lowPriceText.setVisibility(View.GONE);
                activity.lowPriceIcon.setVisibility(View.VISIBLE);
                activity.changePriceText.setVisibility(View.GONE);
                activity.changePriceIcon.setVisibility(View.VISIBLE);
                activity.highPriceText.setVisibility(View.GONE);
                activity.highPriceIcon.setVisibility(View.VISIBLE);
                activity.usdPriceText.setVisibility(View.GONE);
                activity.usdPriceIcon.setVisibility(View.VISIBLE);
                activity.btcPriceText.setVisibility(View.GONE);
                activity.btcPriceIcon.setVisibility(View.VISIBLE);
                activity.currentRatePriceText.setVisibility(View.GONE);
                activity.currentRateIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A missing extra leaves name null. The equals call then throws inside the try, and
            // the exception is printed.
            e.printStackTrace();
        }
    }
}
