/*
 * Runs the main price dashboard. onCreate reads any passed-in values from intent extras, binds
 * every price text and icon, sets up ads and, when online, calls refreshRates. refreshRates
 * restarts two java.util.Timer schedules (30 s and 45 s), and fetchRates sends a Volley GET whose
 * listener objects receive this activity; offline, every value is swapped for its icon instead.
 * onResume and onPause pair up to restart the timers and to register and unregister the broadcast
 * receivers, and onDestroy releases the ad view, stops the background service, the timers and the
 * receivers. Taps on refresh, calculator and the currency label are routed through onClick.
 */
package com.cyrilix.ocn;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.price.bch.R;
import com.cyrilix.ocn.service.MyService;
import com.cyrilix.ocn.util.AdManager;
import com.cyrilix.ocn.util.ApiEndpoints;
import com.cyrilix.ocn.util.ConnectionUtil;
import com.cyrilix.ocn.util.RatePreferences;

import java.util.Timer;
import java.util.TimerTask;

public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener
{
    private TextView lastValueText;
    private TextView buyLabel;
    private TextView volumeLabel;
    private TextView highLabel;
    private TextView lowLabel;
    private TextView changeLabel;
    ImageView refreshButton;
    private TextView inrText;
    String coinPriceUsd;
    final Handler handler;
    TextView headText;
    private TextView btcLabel;
    TextView btcPriceText;
    TextView usdPriceText;
    private TextView usdLabel;
    private Animation refreshAnimation;
    private ImageView calculatorButton;
    /**
     * Becomes true on the first connected resume that finds an ad view; from then on, each such
     * resume refetches.
     */
    private boolean hasResumed;
    /**
     * Set by a tap on the currency label; fetchRates consumes it once and clears it.
     */
    private boolean returningFromSearch;
    /**
     * When true, the next onResume clears it and finishes the activity.
     */
    private boolean finishOnResume;
    private TimerTask refreshTask;
    private BroadcastReceiver internetReceiver;
    private BroadcastReceiver updateReceiver;
    private BroadcastReceiver hideReceiver;
    private AdView adView;
    private TimerTask ratesTask;
    /**
     * Static, so it is shared by every instance; fetchRates sets it to true as a fetch begins.
     */
    public static boolean isLoading = false;
    public static double lastPrice;
    /**
     * These string fields come from intent extras in initViews and are read only when connected;
     * otherwise they stay null.
     */
    private String volume24h;
    private String change24h;
    private String high24h;
    private String low24h;
    private String bitUsd;
    private String lastValueBtc;
    boolean isPaused;
    private TextView currentRateLabel;
    TextView currentRankText;
    TextView lastValuePriceText;
    TextView buyPriceText;
    TextView volumePriceText;
    TextView highPriceText;
    TextView lowPriceText;
    TextView changePriceText;
    TextView currentRatePriceText;
    ImageView btcPriceIcon;
    ImageView usdPriceIcon;
    ImageView currentRateIcon;
    ImageView lastValuePriceIcon;
    ImageView buyPriceIcon;
    ImageView volumeIcon;
    ImageView highPriceIcon;
    ImageView lowPriceIcon;
    ImageView changePriceIcon;
    /**
     * Both timers are null while stopped; each start builds a new Timer because a cancelled Timer
     * cannot be scheduled again.
     */
    Timer refreshTimer;
    Timer ratesTimer;
    /**
     * Created in onCreate before initViews, because refreshRates reaches fetchRates, which reads
     * the country from it.
     */
    RatePreferences preferences;
    private String selectedCountry;
    private String buyValue;
    private String usdSelectedCountry;
    
    /**
     * The Handler binds to the looper of the thread constructing the activity, which is the main
     * thread.
     */
    public DashBoardActivity() {
        this.handler = new Handler();
        this.hasResumed = false;
        this.returningFromSearch = false;
        this.finishOnResume = false;
        this.isPaused = false;
    }
    
    /**
     * Reads the launch values, binds each text and icon using one of two asset fonts, wires the
     * three clickable views to onClick, then sets up ads.
     */
    private void initViews() {
        // The medium face goes to the heading, rank, current rate and currency label; the light
        // face goes to the rest.
        final Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/bloggermedium.ttf");
        final Typeface typeface2 = Typeface.createFromAsset(this.getAssets(), "fonts/bloggerlight.ttf");
        if (ConnectionUtil.isConnected(this)) {
            try {
                // getExtras returns null when the activity was started without extras; the
                // resulting exception is caught below and every field stays null.
                this.lastValueBtc = this.getIntent().getExtras().getString("strLastValueBTC");
                this.buyValue = this.getIntent().getExtras().getString("strBuyValue");
                this.volume24h = this.getIntent().getExtras().getString("strVolume24h");
                this.change24h = this.getIntent().getExtras().getString("strChange24h");
                this.high24h = this.getIntent().getExtras().getString("strHigh24h");
                this.low24h = this.getIntent().getExtras().getString("strlow24h");
                this.bitUsd = this.getIntent().getExtras().getString("strBitUSD");
                this.selectedCountry = this.getIntent().getExtras().getString("strBitSelectedCountry");
                this.usdSelectedCountry = this.getIntent().getExtras().getString("strUsdSelectCountry");
            }
            catch (final Exception e) {
                e.printStackTrace();
            }
        }
        (this.headText = (TextView)this.findViewById(R.id.txt_head)).setTypeface(typeface);
        (this.refreshButton = (ImageView)this.findViewById(R.id.img_btn_refresh)).setOnClickListener(this);
        this.refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // fillAfter leaves the refresh button at its final rotation after the spin ends.
        this.refreshAnimation.setFillAfter(true);
        (this.currentRankText = (TextView)this.findViewById(R.id.txt_current_rank)).setTypeface(typeface);
        this.btcPriceIcon = (ImageView)this.findViewById(R.id.img_btc_price);
        (this.btcPriceText = (TextView)this.findViewById(R.id.txt_btc_price)).setTypeface(typeface2);
        (this.btcLabel = (TextView)this.findViewById(R.id.txt_btc)).setTypeface(typeface2);
        this.usdPriceIcon = (ImageView)this.findViewById(R.id.img_usd_price);
        (this.usdPriceText = (TextView)this.findViewById(R.id.txt_usd_price)).setTypeface(typeface2);
        (this.usdLabel = (TextView)this.findViewById(R.id.txt_usd)).setTypeface(typeface2);
        this.currentRateIcon = (ImageView)this.findViewById(R.id.img_current_rate_price);
        (this.currentRatePriceText = (TextView)this.findViewById(R.id.txt_current_rate_price)).setTypeface(typeface);
        (this.currentRateLabel = (TextView)this.findViewById(R.id.txt_current_rate)).setTypeface(typeface2);
        (this.inrText = (TextView)this.findViewById(R.id.txt_inr)).setTypeface(typeface);
        this.inrText.setOnClickListener(this);
        this.lastValuePriceIcon = (ImageView)this.findViewById(R.id.img_last_value_price);
        (this.lastValuePriceText = (TextView)this.findViewById(R.id.txt_last_value_price)).setTypeface(typeface2);
        (this.lastValueText = (TextView)this.findViewById(R.id.txt_last_value)).setTypeface(typeface2);
        this.buyPriceIcon = (ImageView)this.findViewById(R.id.img_buy_price);
        (this.buyPriceText = (TextView)this.findViewById(R.id.txt_buy_price)).setTypeface(typeface2);
        (this.buyLabel = (TextView)this.findViewById(R.id.txt_buy)).setTypeface(typeface2);
        this.highPriceIcon = (ImageView)this.findViewById(R.id.img_high_price);
        (this.highPriceText = (TextView)this.findViewById(R.id.txt_high_price)).setTypeface(typeface2);
        (this.highLabel = (TextView)this.findViewById(R.id.txt_high)).setTypeface(typeface2);
        this.lowPriceIcon = (ImageView)this.findViewById(R.id.img_low_price);
        (this.lowPriceText = (TextView)this.findViewById(R.id.txt_low_price)).setTypeface(typeface2);
        (this.lowLabel = (TextView)this.findViewById(R.id.txt_low)).setTypeface(typeface2);
        this.changePriceIcon = (ImageView)this.findViewById(R.id.img_change_price);
        (this.changePriceText = (TextView)this.findViewById(R.id.txt_change_price)).setTypeface(typeface2);
        (this.changeLabel = (TextView)this.findViewById(R.id.txt_change)).setTypeface(typeface2);
        this.volumeIcon = (ImageView)this.findViewById(R.id.img_volume_price);
        (this.volumePriceText = (TextView)this.findViewById(R.id.txt_volume_price)).setTypeface(typeface2);
        (this.volumeLabel = (TextView)this.findViewById(R.id.txt_volume)).setTypeface(typeface2);
        this.calculatorButton = (ImageView)this.findViewById(R.id.img_btn_calcaulator);
        this.calculatorButton.setOnClickListener(this);
        // setupAds assigns adView, which onResume, onPause and onDestroy check for null.
        this.setupAds();
        this.initAds();
    }
    
    /**
     * Restarts a refresh cycle when online: it shows the heading, posts a runnable delayed by one
     * second, sends the rate request and starts both timers; offline, it only swaps values for
     * icons.
     */
    private void refreshRates() {
        // Stopping first means both null checks below always pass, so a manual refresh restarts
        // both periods: if the tap comes 20 s into the 30 s period, the next tick arrives 30 s
        // after the tap, not 10 s.
        this.stopRefreshTimer();
        this.stopRatesTimer();
        try {
            if (ConnectionUtil.isConnected(this)) {
                this.headText.setText(this.getResources().getText(R.string.main_head));
                (new Handler()).postDelayed(new DashBoardRefreshRunnable(this), 1000L);
                this.fetchRates();
                if (this.refreshTimer == null) {
                    this.startRefreshTimer();
                }
                if (this.ratesTimer == null) {
                    this.startRatesTimer();
                }
            }
            else {
                this.headText.setText(this.getResources().getText(R.string.main_no_connectivity));
                // Offline: every value text is hidden and its icon shown in its place.
                this.lastValuePriceText.setVisibility(View.GONE);
                this.lastValuePriceIcon.setVisibility(View.VISIBLE);
                this.buyPriceText.setVisibility(View.GONE);
                this.buyPriceIcon.setVisibility(View.VISIBLE);
                this.volumePriceText.setVisibility(View.GONE);
                this.volumeIcon.setVisibility(View.VISIBLE);
                this.lowPriceText.setVisibility(View.GONE);
                this.lowPriceIcon.setVisibility(View.VISIBLE);
                this.changePriceText.setVisibility(View.GONE);
                this.changePriceIcon.setVisibility(View.VISIBLE);
                this.highPriceText.setVisibility(View.GONE);
                this.highPriceIcon.setVisibility(View.VISIBLE);
                this.usdPriceText.setVisibility(View.GONE);
                this.usdPriceIcon.setVisibility(View.VISIBLE);
                this.btcPriceText.setVisibility(View.GONE);
                this.btcPriceIcon.setVisibility(View.VISIBLE);
                this.currentRatePriceText.setVisibility(View.GONE);
                this.currentRateIcon.setVisibility(View.VISIBLE);
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Starts one coin summary request; its results and errors go to listener objects that receive
     * this activity.
     */
    final void fetchRates() {
        // Each call builds its own Volley queue rather than sharing one.
        final RequestQueue queue = Volley.newRequestQueue(this);
        DashBoardActivity.isLoading = true;
        // Runs once per return from search: ads are initialised again and the flag is cleared.
        if (this.returningFromSearch) {
            this.initAds();
            this.usdPriceText.setVisibility(View.GONE);
            this.usdPriceIcon.setVisibility(View.VISIBLE);
            this.currentRatePriceText.setVisibility(View.GONE);
            this.currentRateIcon.setVisibility(View.VISIBLE);
            this.returningFromSearch = false;
        }
        // Failures here, such as preferences being null, are logged and the request is still sent.
        try {
            // Concatenating with an empty string shows a null country as the text null instead of
            // throwing.
            this.inrText.setText("" + this.preferences.getCountry());
            this.refreshButton.startAnimation(this.refreshAnimation);
            // While the button is disabled, repeated taps on it do nothing.
            this.refreshButton.setEnabled(false);
            this.headText.setText(this.getResources().getText(R.string.main_refresh));
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        final StringRequest request = new RateRequest(this, Request.Method.GET, ApiEndpoints.coinMarketCapUrl, new DashBoardCoinSummaryListener(this), new RateErrorListener(this));
        // Each attempt waits ConnectionUtil.requestTimeout milliseconds, with Volley's default
        // retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
    
    /**
     * Requests the BTC rates from their endpoint on a new queue with the same retry policy;
     * UsdSuccessListener or UsdErrorListener receives the outcome.
     */
    final void fetchUsdRate() {
        final RequestQueue queue = Volley.newRequestQueue(this);
        final StringRequest request = new DashBoardJsonRequest(this, Request.Method.GET, ApiEndpoints.coinbaseBtcRatesUrl, new UsdSuccessListener(this), new UsdErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
    
    /**
     * Requests the USD rates the same way, handing the outcome to PriceResponseListener or
     * PriceErrorListener.
     */
    final void fetchCurrencyRate() {
        final RequestQueue queue = Volley.newRequestQueue(this);
        final StringRequest request = new DashBoardRequest(this, Request.Method.GET, ApiEndpoints.coinbaseUsdRatesUrl, new PriceResponseListener(this), new PriceErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(ConnectionUtil.requestTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
    
    /**
     * Before KitKat a single numeric visibility flag is set; from KitKat on, the navigation bar is
     * hidden in sticky immersive mode, where a swipe shows the bars only briefly.
     */
    public void hideSystemUi() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(8);
        }
        else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
    /**
     * Left empty without calling super, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }
    
    /**
     * A java.util.Timer runs the task on its own background thread, first 30 s after starting and
     * then every 30 s; both callers stop any old timer first.
     */
    public void startRefreshTimer() {
        this.refreshTimer = new Timer();
        this.createRefreshTask();
        this.refreshTimer.schedule(this.refreshTask, 30000L, 30000L);
    }
    
    /**
     * Does nothing when the timer is already null.
     */
    public void stopRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }
    
    /**
     * The new task receives this activity and replaces the field that startRefreshTimer schedules.
     */
    public void createRefreshTask() {
        try {
            this.refreshTask = new RefreshTimerTask(this);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Dispatches by view id; any other id is ignored.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId())
        {
            case R.id.img_btn_refresh: {
                this.refreshRates();
                break;
            }
            case R.id.img_btn_calcaulator: {
                // Immersive mode is reapplied before the calculator opens.
                this.hideSystemUi();
                this.startActivity(new Intent(this, CalculatorLibActivity.class));
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }
            case R.id.txt_inr: {
                // Makes the next fetchRates hide the currency-dependent values.
                this.returningFromSearch = true;
                this.startActivity(new Intent(this, SearchCurrencyActivity.class));
                this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Opens the about screen with the default transition.
     */
    public void onClickAbout(final View v) {
        this.startActivity(new Intent(this, AboutUsActivity.class));
    }
    
    /**
     * Order matters: the layout must be set before initViews looks views up, and preferences must
     * exist before refreshRates reads them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        this.preferences = new RatePreferences(this);
        try {
            // The service is started once here and stopped in onDestroy; a failure to start is
            // logged and setup continues.
            this.startService(new Intent(this, MyService.class));
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
        this.initViews();
        try {
            if (ConnectionUtil.isConnected(this)) {
                this.headText.setText(this.getResources().getText(R.string.main_head));
                // refreshRates checks connectivity again, sends the first request and starts both
                // timers.
                this.refreshRates();
            }
            else {
                this.headText.setText(this.getResources().getText(R.string.main_no_connectivity));
                this.lastValuePriceText.setVisibility(View.GONE);
                this.lastValuePriceIcon.setVisibility(View.VISIBLE);
                this.buyPriceText.setVisibility(View.GONE);
                this.buyPriceIcon.setVisibility(View.VISIBLE);
                this.volumePriceText.setVisibility(View.GONE);
                this.volumeIcon.setVisibility(View.VISIBLE);
                this.lowPriceText.setVisibility(View.GONE);
                this.lowPriceIcon.setVisibility(View.VISIBLE);
                this.changePriceText.setVisibility(View.GONE);
                this.changePriceIcon.setVisibility(View.VISIBLE);
                this.highPriceText.setVisibility(View.GONE);
                this.highPriceIcon.setVisibility(View.VISIBLE);
                this.usdPriceText.setVisibility(View.GONE);
                this.usdPriceIcon.setVisibility(View.VISIBLE);
                this.btcPriceText.setVisibility(View.GONE);
                this.btcPriceIcon.setVisibility(View.VISIBLE);
                this.currentRatePriceText.setVisibility(View.GONE);
                this.currentRateIcon.setVisibility(View.VISIBLE);
            }
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One try covers every release step, so an exception in one skips all the steps after it.
        try {
            if (this.adView != null) {
                this.adView.destroy();
            }
            this.stopService(new Intent(this, MyService.class));
            this.stopRefreshTimer();
            this.stopRatesTimer();
            this.unregisterReceiver(this.internetReceiver);
            this.unregisterReceiver(this.updateReceiver);
            this.unregisterReceiver(this.hideReceiver);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Undoes what onResume set up: the timers, the receivers and ad playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            this.stopRefreshTimer();
            this.stopRatesTimer();
            this.unregisterReceiver(this.internetReceiver);
            // No update receiver is ever assigned, and unregistering null would throw.
            if (this.updateReceiver != null) {
                this.unregisterReceiver(this.updateReceiver);
            }
            this.unregisterReceiver(this.hideReceiver);
            if (this.adView != null) {
                this.adView.pause();
            }
        }
        catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reapplies immersive mode, restarts the timers when online, and registers fresh receiver
     * objects for three custom actions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.hideSystemUi();
        if (this.finishOnResume) {
            this.finishOnResume = false;
            // finish does not return early, so the rest of this method still runs.
            this.finish();
        }
        if (this.adView != null) {
            this.adView.resume();
            if (ConnectionUtil.isConnected(this)) {
                // Skip the first resume; onCreate has already fetched the rates.
                if (this.hasResumed) {
                    this.fetchRates();
                }
                this.hasResumed = true;
            }
        }
        // Pairs with onPause, which stops both timers. The first resume finds the timers that
        // onCreate started, so they are stopped before the new ones start.
        if (ConnectionUtil.isConnected(this)) {
            this.stopRefreshTimer();
            this.stopRatesTimer();
            this.startRefreshTimer();
            this.startRatesTimer();
        }
        // New receiver objects are made on each resume; the next onPause unregisters these same
        // objects.
        try {
            final IntentFilter internetFilter = new IntentFilter("android.intent.action.INTERNET");
            this.internetReceiver = new NetConnectivityReceiver(this);
            this.registerReceiver(this.internetReceiver, internetFilter);
            final IntentFilter updateFilter = new IntentFilter("android.intent.action.UPADTE");
            this.registerReceiver(this.updateReceiver, updateFilter);
            final IntentFilter hideFilter = new IntentFilter("android.intent.action.Hide");
            this.hideReceiver = new RefreshBroadcastReceiver(this);
            this.registerReceiver(this.hideReceiver, hideFilter);
        }
        catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Binds the ad view and starts loading an ad; the listener is set before loadAd so load
     * callbacks reach it.
     */
    void setupAds() {
        this.adView = (AdView)this.findViewById(R.id.adView);
        // The emulator and the named device are marked as test devices in the request.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
        this.adView.setAdListener(new DashBoardAdListener(this));
        this.adView.loadAd(adRequest);
    }
    
    /**
     * Called from initViews and, after a currency search, from fetchRates.
     */
    public void initAds() {
        AdManager.initAds(this);
    }
    
    /**
     * Same scheme as the refresh timer, but with a 45 s first delay and period, running
     * PeriodicRefreshTask.
     */
    public void startRatesTimer() {
        this.ratesTimer = new Timer();
        this.createRatesTask();
        this.ratesTimer.schedule(this.ratesTask, 45000L, 45000L);
    }
    
    public void stopRatesTimer() {
        if (this.ratesTimer != null) {
            this.ratesTimer.cancel();
            this.ratesTimer = null;
        }
    }
    
    /**
     * Unlike createRefreshTask, construction here is not wrapped in a try.
     */
    public void createRatesTask() {
        this.ratesTask = new PeriodicRefreshTask(this);
    }
}
