package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request, built by f. a names the emulator as a test device.
 */
public class d_2 {
    public static final String a = "emulator";
}
