package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: the callbacks that the app's subclasses override and call
 * through super. The stand-in SDK never calls them.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
