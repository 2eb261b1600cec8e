package com.cyrilix.ocn.util;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps AdManager.adOpen in step with the events: onAdOpened sets it and onAdClosed clears it.
 */
final class AdEventListener extends AdListener {

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Does nothing unless interstitialAd.isLoaded() returns true.
        AdManager.showAdIfReady();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.adOpen = true;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdManager.adOpen = false;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }
}
