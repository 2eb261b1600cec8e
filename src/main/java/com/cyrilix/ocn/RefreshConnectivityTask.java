/*
 * Runs on the dashboard handler's thread for each RefreshTimerTask tick and checks connectivity at
 * that moment. When connected, it restores the normal header and calls fetchRates. Otherwise it
 * shows the no-connectivity header and swaps every value text for its placeholder icon.
 */
package com.cyrilix.ocn;

import android.view.View;

import com.price.bch.R;
import com.cyrilix.ocn.util.ConnectionUtil;

class RefreshConnectivityTask implements Runnable {
    final RefreshTimerTask timerTask;

    RefreshConnectivityTask(RefreshTimerTask refreshTimerTask) {
        this.timerTask = refreshTimerTask;
    }

    @Override
    public void run() {
        try {
            // Unlike the "NO" branch of NetConnectivityReceiver, the offline path leaves the
            // timers running, so the next tick checks again and fetches once the connection
            // returns.
            if (ConnectionUtil.isConnected(timerTask.activity.getApplicationContext())) {
                timerTask.activity.headText.setText(timerTask.activity.getResources().getText(R.string.main_head));
                timerTask.activity.fetchRates();
            } else {
                timerTask.activity.headText.setText(timerTask.activity.getResources().getText(R.string.main_no_connectivity));
                timerTask.activity. lastValuePriceText.setVisibility(View.GONE);
                timerTask.activity. lastValuePriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity.buyPriceText.setVisibility(View.GONE);
                timerTask.activity.buyPriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity. volumePriceText.setVisibility(View.GONE);
                timerTask.activity.volumeIcon.setVisibility(View.VISIBLE);
                timerTask.activity. lowPriceText.setVisibility(View.GONE);
                timerTask.activity.lowPriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity.changePriceText.setVisibility(View.GONE);
                timerTask.activity.changePriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity.highPriceText.setVisibility(View.GONE);
                timerTask.activity.highPriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity.usdPriceText.setVisibility(View.GONE);
                timerTask.activity.usdPriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity.btcPriceText.setVisibility(View.GONE);
                timerTask.activity.btcPriceIcon.setVisibility(View.VISIBLE);
                timerTask.activity. currentRatePriceText.setVisibility(View.GONE);
                timerTask.activity.currentRateIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception, such as one from a view update, is printed and skips the rest of this
            // run. The timer still posts later runs.
            e.printStackTrace();
        }
    }
}
