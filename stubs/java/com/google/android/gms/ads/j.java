package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial. It serves no ad: it is never loaded, so it is never shown.
 */
public class j {

    public j(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(d_2 request) {
    }

    public void a(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
