/*
 * Broadcast receiver that, on each delivered intent, checks whether the active network is
 * connected or connecting. It rebroadcasts the result as an "android.intent.action.INTERNET"
 * intent with a NetConnectivity extra of YES or NO, then passes the same flag to the static
 * listener if one is set.
 */
package com.cyrilix.ocn.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityReceiver extends BroadcastReceiver {
	public static ConnectivityListener listener;
	Context context;

	@Override
	public void onReceive(Context myContext, Intent intent) {
		Log.e("In NetworkChange", "In NetworkChangeReceiver");
		context = myContext;
		ConnectivityManager cm =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// A null active network, meaning no network at all, counts as disconnected.
		boolean isConnected = activeNetwork != null &&
				activeNetwork.isConnectedOrConnecting();

		Log.e("In ConnectivityReceiver", ""+isConnected);
		if (isConnected) {
			Log.e("Net", "On");
			Intent netIntent = new Intent("android.intent.action.INTERNET").putExtra("NetConnectivity", "YES");
			context.sendBroadcast(netIntent);
		}
		else {
			Log.e("Net", "Off");
			Intent netIntent = new Intent("android.intent.action.INTERNET").putExtra("NetConnectivity", "NO");
			context.sendBroadcast(netIntent);
		}

		if (listener != null) {
			listener.onConnectivityChanged(isConnected);
		}
	}
}
