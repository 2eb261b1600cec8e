/*
 * Callback receiving the connected-or-connecting flag computed by ConnectivityReceiver.
 */
package com.cyrilix.ocn.util;

public interface ConnectivityListener {
	void onConnectivityChanged(boolean isConnected);
}
