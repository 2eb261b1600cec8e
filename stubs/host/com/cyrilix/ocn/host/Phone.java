package com.cyrilix.ocn.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a phone does for the app under Robolectric: the install's permission grants, the network,
 * and the UI thread running while the app waits on its requests.
 */
public final class Phone {

    private Phone() {
    }

    /**
     * Grants the permissions that the manifest asks for, as an install would.
     */
    public static void install() throws PackageManager.NameNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        String[] permissions = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(application).grantPermissions(permissions);
    }

    /**
     * Connects a Wi-Fi network, or leaves none.
     */
    public static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Runs the UI thread in steps of 10 ms, on its clock and in real time, until the condition
     * holds, for at most 20 s.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10L);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10L));
        }
    }
}
