package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request. DEVICE_ID_EMULATOR names the emulator as a test device.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    /**
     * Stand-in for the request builder: addTestDevice adds a test device, build builds.
     */
    public static class Builder {

        /**
         * Drops the device; the SDK's builder keeps it.
         */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
