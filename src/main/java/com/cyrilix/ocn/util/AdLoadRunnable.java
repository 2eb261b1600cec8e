package com.cyrilix.ocn.util;

import android.util.Log;

import com.google.android.gms.ads.d_2;

// Loads the interstitial unless it is already open or loaded.
final class AdLoadRunnable implements Runnable {
    /**
     * This is the request built once in AdManager.initAds.
     */
    final d_2 adRequest;

    AdLoadRunnable(d_2 adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        // Makes no request at all while adOpen is true.
        if (AdManager.adOpen || AdManager.interstitialAd.a()) return;
        Log.e("Ads", "Request Load");
        AdManager.interstitialAd.a(adRequest);
    }
}
