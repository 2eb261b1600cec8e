/*
 * Posted to the UI thread once exchange rates are parsed. It starts the splash screen's bitcoin
 * price request through the listener's activity.
 */
package com.cyrilix.ocn;

class ExchangeRateUiUpdater implements Runnable {

    final SplashExchangeRateListener responseListener;

    ExchangeRateUiUpdater(SplashExchangeRateListener listener) {
        this.responseListener = listener;
    }

    @Override
    public void run() {
        responseListener.activity.requestBitcoinPrice();
    }
}
