package com.cyrilix.ocn.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.price.bch.R;

public class AdManager {


    /**
     * AdEventListener sets and clears this flag, and AdLoadRunnable checks it.
     */
    static public boolean adOpen = false;
    static public InterstitialAd interstitialAd;


    // Shows the interstitial once it has finished loading.
    static public void showAdIfReady() {
        if (!interstitialAd.isLoaded()) return;
        Log.e("Ads", "Request Show");
        interstitialAd.show();
    }


    /**
     * This must run before showAdIfReady, because interstitialAd stays null until it does.
     */
    static public void initAds(Activity activity) {
        // Create the interstitial.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_full_screen));

        // Build the ad request
        final AdRequest adRequest = new AdRequest.Builder().build();

        // When called on the UI thread, this runs the load at once, before the listener below is
        // registered.
        activity.runOnUiThread(new AdLoadRunnable(adRequest));

        // Register the listener for ad events.
        interstitialAd.setAdListener(new AdEventListener());
    }

}
