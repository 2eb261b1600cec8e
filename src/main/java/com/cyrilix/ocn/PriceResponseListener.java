/*
 * Handles the currency-rate response for the dashboard. It reads data.rates, shows the selected
 * currency's rate, then multiplies that rate by the coin's USD price to show and store the coin
 * price in that currency. The refresh button and header are reset before parsing, so they recover
 * even when the body is malformed.
 */
package com.cyrilix.ocn;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.price.bch.R;

import java.math.BigDecimal;
import java.math.MathContext;

import org.json.JSONException;
import org.json.JSONObject;

class PriceResponseListener implements Response.Listener<String> {
    final DashBoardActivity activity;

    PriceResponseListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void onResponse(String str) {
        updatePrice(str);
    }

    public void updatePrice(String json) {
        Log.e("response for INR", json);
        try {
            activity.refreshButton.clearAnimation();
            activity.refreshButton.setEnabled(true);
            activity.headText.setText(activity.getResources().getText(R.string.main_head));
            JSONObject jsonObject = new JSONObject(json);
            JSONObject jsonObjectRates = jsonObject.getJSONObject("data").getJSONObject("rates");
            // Looks up the rate keyed by preferences.getCountry(). A missing key throws
            // JSONException and leaves both fields as they were.
            String lastRate = jsonObjectRates.getString("" + activity.preferences.getCountry());
            if (lastRate != null && !lastRate.equals("")) {
                activity.usdPriceText.setVisibility(View.VISIBLE);
                activity.usdPriceText.setText(lastRate);
                activity.usdPriceIcon.setVisibility(View.GONE);
            } else {
                activity.usdPriceText.setVisibility(View.GONE);
                activity.usdPriceIcon.setVisibility(View.VISIBLE);
            }
            // An empty rate hides both the rate and the converted price and skips the calculation.
            if (lastRate == null || lastRate.equals("")) {
                activity.currentRatePriceText.setVisibility(View.GONE);
                activity.currentRateIcon.setVisibility(View.VISIBLE);
                return;
            }
            // coinPriceUsd is set by DashBoardCoinSummaryListener.
            double coinPriceUsd = Double.valueOf(activity.coinPriceUsd);
            double currencyRate = Double.valueOf(lastRate);
            // lastPrice is the double product used for display. With coinPriceUsd "400.5" and rate
            // "75" it is 30037.5, shown as "30037.50".
            DashBoardActivity.lastPrice = coinPriceUsd * currencyRate;
            BigDecimal coinPrice = new BigDecimal(activity.coinPriceUsd);
            BigDecimal currentCurrencyRate = new BigDecimal(lastRate);
            // The stored value is computed again in BigDecimal with unlimited precision and
            // rounded up to eight decimals. For example, rate "0.123456789" times price "1" is
            // saved as "0.12345679".
            BigDecimal resultOfRateCalc = currentCurrencyRate.multiply(coinPrice, MathContext.UNLIMITED);
            resultOfRateCalc = resultOfRateCalc.setScale(8, BigDecimal.ROUND_CEILING);
            Log.e("MAIN", "DATA : coinPriceUsd :" + String.valueOf(coinPriceUsd) + " currencyRate :" + String.valueOf(currencyRate));
            activity.preferences.setCountryCurrentRate("" + resultOfRateCalc);
            activity.currentRatePriceText.setVisibility(View.VISIBLE);
            // %.2f formats with the default locale, so the decimal separator can be a comma.
            activity.currentRatePriceText.setText(String.format("%.2f", Double.parseDouble(String.valueOf(DashBoardActivity.lastPrice))));
            activity.currentRateIcon.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
