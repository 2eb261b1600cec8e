package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request builder: b(device) adds a test device, a() builds.
 */
public class f {

    public f b(String testDevice) {
        return this;
    }

    public d_2 a() {
        return new d_2();
    }
}
