/*
 * Shows a searchable grid of currencies built from a JSON string held in ApiEndpoints, with no
 * network call. onCreate binds the views and fonts, loads the list into a two-column
 * CurrencyAdapter, and only then attaches SearchTextWatcher. The cancel icon ends a search and
 * rebuilds the adapter from the full list. The soft keyboard is hidden whenever the activity
 * pauses, stops or is destroyed.
 */
package com.cyrilix.ocn;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.price.bch.R;
import com.cyrilix.ocn.adapter.CurrencyAdapter;
import com.cyrilix.ocn.model.CurrencyItem;
import com.cyrilix.ocn.util.ApiEndpoints;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCurrencyActivity extends AppCompatActivity implements View.OnClickListener {

    EditText searchEditText;
    CurrencyAdapter adapter;
    /**
     * Holds every parsed CurrencyItem. The cancel action hands this full list to a fresh adapter.
     */
    ArrayList currencyList;
    private ImageView cancelImage;
    private RecyclerView recyclerView;
    private LinearLayout searchLayout;
    private RelativeLayout progressLayout;
    private InputMethodManager inputMethodManager;
    private TextView noDataText;

    /**
     * Cancel acts only while this is true, and resets it to false afterwards.
     */
    boolean isSearching = false;
    public int defaultSpanCount = 1;
    public int gridSpanCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        inputMethodManager = (InputMethodManager) SearchCurrencyActivity.this.getSystemService(INPUT_METHOD_SERVICE);
        Typeface bloggermedium = Typeface.createFromAsset(getAssets(), "fonts/bloggermedium.ttf");
        Typeface bloggerlight = Typeface.createFromAsset(getAssets(), "fonts/bloggerlight.ttf");
        cancelImage = (ImageView) findViewById(R.id.img_serach_cancel);
        cancelImage.setOnClickListener(this);
        searchLayout = (LinearLayout) findViewById(R.id.ll_serach);
        searchEditText = (EditText) findViewById(R.id.edt_country_search);
        searchEditText.setTypeface(bloggerlight);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress);
        recyclerView = (RecyclerView) findViewById(R.id.recycleViewCountry);
        noDataText = (TextView) findViewById(R.id.txtNoData);
        noDataText.setTypeface(bloggermedium);
        try {
            // Sets TextView's private mCursorDrawableRes by reflection to give the search box a
            // custom cursor. If the field is absent or inaccessible, the exception is printed and
            // the default cursor stays.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(searchEditText, R.drawable.cursor);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        refreshCurrencies();
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    private void refreshCurrencies() {
        loadCurrencies();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_serach_cancel:
                if (isSearching) {
                    searchEditText.getText().clear();
                    // The flip-out animation starts at once, and SearchClearRunnable runs 200 ms
                    // later on a new Handler.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.flip_icon_out);
                    searchLayout.startAnimation(animation);
                    new Handler().postDelayed(new SearchClearRunnable(this), 200);
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    // A new adapter over the full list replaces the filtered one, in the same
                    // two-column grid that loadCurrencies uses.
                    adapter = new CurrencyAdapter(SearchCurrencyActivity.this, currencyList, recyclerView, noDataText);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, gridSpanCount);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setAdapter(adapter);
                    isSearching = false;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the keyboard at pause, stop and destroy keeps it from staying open once the
        // screen leaves the foreground.
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void loadCurrencies() {
        // Each call starts a fresh list. Every element needs "short" and "long" strings, so
        // {"short":"INR","long":"Indian Rupee"} becomes CurrencyItem("INR", "Indian Rupee"). A
        // missing key or bad JSON stops the loop, leaving the items read so far and no new
        // adapter.
        currencyList = new ArrayList();
        JSONArray jsonMainArr = null;
        try {
            jsonMainArr = new JSONArray(ApiEndpoints.currencyListJson);
            for (int i = 0; i < jsonMainArr.length(); i++) {
                JSONObject jsonObject = jsonMainArr.getJSONObject(i);
                String short_c = jsonObject.getString("short");
                String long_c = jsonObject.getString("long");
                currencyList.add(new CurrencyItem(short_c, long_c));
            }
            adapter = new CurrencyAdapter(SearchCurrencyActivity.this, currencyList, recyclerView, noDataText);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, gridSpanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("errorResponce>>", "" + e);
        }
    }
}
