package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: the callbacks that the app's subclasses override and call
 * through super. The stand-in SDK never calls them.
 */
public class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
