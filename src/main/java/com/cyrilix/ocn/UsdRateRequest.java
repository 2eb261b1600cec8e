package com.cyrilix.ocn;

/**
 * Request used for the splash exchange-rate call against USD. It only adds a reference to the
 * activity.
 */
class UsdRateRequest extends com.a.a.a.o {
    final SplashActivity activity;

    UsdRateRequest(SplashActivity splashActivity, int i, String str, com.a.a.v listener, com.a.a.u listener1) {
        super(i, str, listener, listener1);
        this.activity = splashActivity;
    }
}
