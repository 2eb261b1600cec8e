/*
 * Wraps one SharedPreferences file with string accessors for country, full country, current rate
 * and selected-rate values; each setter writes one key through a fresh editor and commits it.
 */
package com.cyrilix.ocn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores everything as strings in the "kashhcoin" file, private to the app. Each getter returns ""
 * when its key is unset.
 */
public class RatePreferences {

	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private String rateDialogKey = "dialog_rate";
	private String countryKey = "country";
	private String countryFullKey = "country_full";
	private String countryCurrentRateKey = "country_current_rate";
	private String countryCurrentRateSelectKey = "country_current_rate_select";

	public RatePreferences(Context context) {
		this.context = context;
		// All instances name the same file, so values written through one instance are read back
		// by any other in the app, whichever Context created it.
		this.prefs = this.context.getSharedPreferences("kashhcoin", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public String getCountry(){
		return prefs.getString(countryKey,"");
	}

	public void setCountry(String country){
		// commit() writes to storage before returning, so calling any setter on the UI thread
		// blocks it for that write.
		prefs.edit().putString(countryKey, country).commit();
	}

	public String getCountryFull(){
		return prefs.getString(countryFullKey,"");
	}

	public void setCountryFull(String country){
		prefs.edit().putString(countryFullKey, country).commit();
	}

	public String getCountryCurrentRate(){
		return prefs.getString(countryCurrentRateKey,"");
	}

	public void setCountryCurrentRate(String rate){
		prefs.edit().putString(countryCurrentRateKey, rate).commit();
	}

	public String getCountryCurrentRateSelect(){
		return prefs.getString(countryCurrentRateSelectKey,"");
	}

	public void setCountryCurrentRateSelect(String rate){
		prefs.edit().putString(countryCurrentRateSelectKey, rate).commit();
	}
}
