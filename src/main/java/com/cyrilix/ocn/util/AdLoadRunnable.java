package com.cyrilix.ocn.util;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

// Loads the interstitial unless it is already open or loaded.
final class AdLoadRunnable implements Runnable {
    /**
     * This is the request built once in AdManager.initAds.
     */
    final AdRequest adRequest;

    AdLoadRunnable(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        // Makes no request at all while adOpen is true.
        if (AdManager.adOpen || AdManager.interstitialAd.isLoaded()) return;
        Log.e("Ads", "Request Load");
        AdManager.interstitialAd.loadAd(adRequest);
    }
}
