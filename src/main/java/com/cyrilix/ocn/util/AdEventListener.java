package com.cyrilix.ocn.util;

import com.google.android.gms.ads.a_2;

/**
 * Keeps AdManager.adOpen in step with the events: b() sets it and c() clears it.
 */
final class AdEventListener extends a_2 {

    @Override
    public void a() {
        super.a();
        // Does nothing unless interstitialAd.a() returns true.
        AdManager.showAdIfReady();
    }

    @Override
    public void a(int i) {
        super.a(i);
    }

    @Override
    public void b() {
        super.b();
        AdManager.adOpen = true;
    }

    @Override
    public void c() {
        super.c();
        AdManager.adOpen = false;
    }

    @Override
    public void d() {
        super.d();
    }
}
