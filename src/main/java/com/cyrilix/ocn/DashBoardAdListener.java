package com.cyrilix.ocn;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks. Only onAdOpened does anything, by calling the superclass. The other overrides
 * are empty.
 */
class DashBoardAdListener extends AdListener {
    final DashBoardActivity activity;

    DashBoardAdListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
