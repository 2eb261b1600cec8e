/*
 * Static helpers shared across the app: a mutable request timeout, a connectivity check and an
 * API-level switch choosing the calculator.
 */
package com.cyrilix.ocn.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionUtil {

	/**
	 * Timeout in milliseconds of each request's retry policy.
	 */
	public static int requestTimeout = 10000;

	/**
	 * Same rule as ConnectivityReceiver: a network that is connected or connecting counts.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// No active network, as in airplane mode, gives false; a connecting one already counts as
		// connected.
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	public static boolean useLollipopCalculator() {
		// True from API 21, the first level with ViewAnimationUtils, whose circular reveal
		// CalculatorL uses.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
