/*
 * Splash screen that picks a local currency and preloads rates before opening DashBoardActivity.
 * With network-state permission and a connection, it waits 500 ms, detects the country and saves
 * its currency code and name in RatePreferences. It then chains three Volley requests (coin
 * summary, exchange rates, bitcoin price), each started from the previous one's success path. A
 * failure in the first two requests or their parsing opens the dashboard straight away, and with
 * no connection the dashboard opens after splashDelayMillis.
 */
package com.cyrilix.ocn;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.price.bch.R;
import com.cyrilix.ocn.util.ApiEndpoints;
import com.cyrilix.ocn.util.ConnectionUtil;
import com.cyrilix.ocn.util.RatePreferences;

import java.util.Currency;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    private static int splashDelayMillis = 1500;
    RatePreferences preferences;
    private boolean finishOnResume = false;
    SplashActivity splashActivity;
    /**
     * usdRate and currencyRate are filled by SplashExchangeRateListener, and countryCode is filled
     * by detectCountry.
     */
    String usdRate,currencyRate,countryCode,coinName,coinSymbol,coinRank,coinPriceUsd,coinPriceBtc,coinVolume,marketCap;
    /**
     * The stored currency's rate against USD, read by the third request.
     */
    String usdSelectedCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        splashActivity = SplashActivity.this;
        preferences = new RatePreferences(this);
        // While permission is still pending, nothing is posted here; onRequestPermissionsResult
        // continues the start-up.
        if(checkNetworkPermission()){
            if (ConnectionUtil.isConnected(this)) {
                new Handler().postDelayed(new CountryLookupTask(this), 500);
            } else {
                new Handler().postDelayed(new SplashProceedTask(this), splashDelayMillis);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startDashboard sets this flag, so when the splash returns to the foreground after the
        // dashboard was launched, it closes itself instead of showing again.
        if (finishOnResume) {
            finishOnResume = false;
            this.finish();
        }
    }

    final void startDashboard() {
        // Rates not yet fetched go out as null extras. After a coin summary failure both rates are
        // null. If the selected currency's key is missing, usdRate is set but currencyRate is
        // null.
        Intent intent = new Intent(this, DashBoardActivity.class);
        intent.putExtra("strBitUSD", usdRate);
        intent.putExtra("strBitSelectedCountry", currencyRate);
        intent.putExtra("strUsdSelectCountry", usdSelectedCountry);
        startActivity(intent);
        finishOnResume = true;
    }

    public boolean checkNetworkPermission() {
        boolean granted = true;
        // Below API 23 this always returns true; otherwise a missing grant returns false and
        // requests the permission with code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_NETWORK_STATE}, 1);
            }
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and only a grant continues. The offline branch posts
        // SplashFallbackTask, which opens the dashboard.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ConnectionUtil.isConnected(this)) {
                new Handler().postDelayed(new CountryLookupTask(this), 500);
            } else {
                new Handler().postDelayed(new SplashFallbackTask(this), splashDelayMillis);
            }
        }
    }

    final void detectCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // With a SIM present, the network's ISO code such as "in" is used and upper-cased to "IN".
        // Without a SIM, the default locale's country is used.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            countryCode = tm.getNetworkCountryIso();
            setCountryCurrency(countryCode.toUpperCase());
        } else {
            countryCode = Locale.getDefault().getCountry();
            setCountryCurrency(countryCode.toUpperCase());
        }
    }

    public void setCountryCurrency(String country) {
        try {
            Log.e("country>>", ":" + country);
            // Both branches map a region to its currency, so "IN" gives code "INR" and its display
            // name; an empty code falls back to the default locale. An unsupported code throws,
            // the stored currency stays unchanged, and the coin summary is still requested.
            if (country != null && !country.equals("")) {
                String getCurrencySymbol = Currency.getInstance(new Locale("", country)).getCurrencyCode();
                String getCurrencyCountry = Currency.getInstance(new Locale("", country)).getDisplayName();
                Log.e("getCurrencySymbol>>1", getCurrencySymbol);
                Log.e("getCurrencySymbol>>2", getCurrencyCountry);
                preferences.setCountryFull(getCurrencyCountry);
                preferences.setCountry(getCurrencySymbol);
            } else {
                country = Locale.getDefault().getCountry();
                String getCurrencySymbol = Currency.getInstance(new Locale("", country)).getCurrencyCode();
                String getCurrencyCountry = Currency.getInstance(new Locale("", country)).getDisplayName();
                Log.e("getCurrencySymbol>3", getCurrencySymbol);
                Log.e("getCurrencySymbol>4", getCurrencyCountry);
                preferences.setCountryFull(getCurrencyCountry);
                preferences.setCountry(getCurrencySymbol);
            }
        } catch (Exception e) {
            Log.e("country>>", "Crash");
            e.printStackTrace();
        }
        requestCoinSummary();
    }

    private void requestCoinSummary(){
        Log.e("country>>","dataLoad");
        String COINRequestUrl =  ApiEndpoints.coinMarketCapUrl;
        preferences.getCountry();
        final RequestQueue selectionRequestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new SplashJsonRequest(this, Request.Method.GET, COINRequestUrl,
                new SplashCoinSummaryListener(this),new SplashCoinSummaryErrorListener(this));
        // The timeout comes from ConnectionUtil.requestTimeout, with Volley's default retry count
        // and backoff. All three requests share this policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        selectionRequestQueue.add(stringRequest);
    }

    final void requestExchangeRates(){
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Started by SplashCoinSummaryListener only after a full parse. Its listener stores
        // usdRate and currencyRate.
        StringRequest exchRateRequest = new BtcRateRequest(this, Request.Method.GET, ApiEndpoints.coinbaseBtcRatesUrl,
                new SplashExchangeRateListener(this),
                new SplashExchangeRateErrorListener(this));
        exchRateRequest.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(exchRateRequest);
    }

    final void requestBitcoinPrice() {
        // Started on the UI thread by ExchangeRateUiUpdater once both rates have parsed.
        RequestQueue bitcoinRequestQueue = Volley.newRequestQueue(this);
        StringRequest btcPriceRequest = new UsdRateRequest(this, Request.Method.GET, ApiEndpoints.coinbaseUsdRatesUrl,  new UsdSuccessListener(this), new UsdErrorListener(this));
        btcPriceRequest.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        bitcoinRequestQueue.add(btcPriceRequest);
    }
}
