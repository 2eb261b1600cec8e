/*
 * Turns a coin summary response into the dashboard's rank, price, change, volume and supply views,
 * then calls fetchUsdRate on the activity. The response is a JSON array whose first object holds
 * the coin's fields. onResponse hands the body to updateDashboard, which reads every field before
 * touching any view, so a malformed body or a missing key changes nothing on screen. Each value is
 * shown in its text view with its placeholder icon hidden. When a value is empty, the text is
 * hidden and the icon is shown instead.
 */
package com.cyrilix.ocn;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.price.bch.R;

import org.json.JSONArray;

class DashBoardCoinSummaryListener implements Response.Listener<String> {
    final DashBoardActivity activity;

    DashBoardCoinSummaryListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void onResponse(String str) {
        updateDashboard(str);
    }

    /**
     * Only the first array element is read, so an empty array throws from getJSONObject(0) and is
     * caught below like any other parse failure.
     */
    public void updateDashboard(String json) {
        Log.e("response>>",json);
        try {
            JSONArray jsonMainArr = new JSONArray(json);
            // Unused fields are still read so that a missing one aborts the update
            jsonMainArr.getJSONObject(0).getString("id");
            jsonMainArr.getJSONObject(0).getString("name");
            jsonMainArr.getJSONObject(0).getString("symbol");
            String coinRank = jsonMainArr.getJSONObject(0).getString("rank");
            String coinPriceUsd = jsonMainArr.getJSONObject(0).getString("price_usd");
            String coinPriceBtc = jsonMainArr.getJSONObject(0).getString("price_btc");
            String coinVolume = jsonMainArr.getJSONObject(0).getString("24h_volume_usd");
            jsonMainArr.getJSONObject(0).getString("market_cap_usd");
            String coinAvailableSupply = jsonMainArr.getJSONObject(0).getString("available_supply");
            jsonMainArr.getJSONObject(0).getString("total_supply");
            String coinChange_1h = jsonMainArr.getJSONObject(0).getString("percent_change_1h");
            String coinChange_24h = jsonMainArr.getJSONObject(0).getString("percent_change_24h");
            jsonMainArr.getJSONObject(0).getString("percent_change_7d");
            jsonMainArr.getJSONObject(0).getString("last_updated");
            Log.e("DATALoad","" + coinRank);
            // The rank gets a leading hash, so a rank of "1" is shown as "#1".
            activity.currentRankText.setText("#"+coinRank);
            if (coinPriceUsd != null && !coinPriceUsd.equals("")) {
                // coinPriceUsd changes only for a non-empty price. PriceResponseListener multiplies
                // it by the fetched rate, so an empty price leaves the previous value in use.
                activity.coinPriceUsd = coinPriceUsd;
                activity.lastValuePriceText.setText(coinPriceUsd);
                activity.lastValuePriceText.setVisibility(View.VISIBLE);
                activity.lastValuePriceIcon.setVisibility(View.GONE);
            } else {
                activity.lastValuePriceText.setVisibility(View.GONE);
                activity.lastValuePriceIcon.setVisibility(View.VISIBLE);
            }
            // The BTC price uses the same show-or-placeholder rule as the USD price, but no
            // activity field is stored for it.
            if (coinPriceBtc != null && !coinPriceBtc.equals("")) {
                activity.buyPriceText.setText(coinPriceBtc);
                activity.buyPriceText.setVisibility(View.VISIBLE);
                activity.buyPriceIcon.setVisibility(View.GONE);
            } else {
                activity.buyPriceText.setVisibility(View.GONE);
                activity.buyPriceIcon.setVisibility(View.VISIBLE);
            }
            // A change value is shown only if it contains at least one digit. A non-empty value
            // without digits leaves both the text and the icon as they were. Any minus sign
            // colours it red and anything else green, so "-0.52" shows "-0.52%" in red and "1.30"
            // shows "1.30%" in green.
            if (coinChange_1h != null && !coinChange_1h.equals("")) {
                if (coinChange_1h.matches(".*\\d+.*")) {
                    activity.changePriceText.setText(coinChange_1h+"%");
                    activity.changePriceText.setVisibility(View.VISIBLE);
                    activity.changePriceIcon.setVisibility(View.GONE);
                    if (coinChange_1h.contains("-")){
                        activity.changePriceText.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    else {
                        activity.changePriceText.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
            } else {
                activity.changePriceText.setVisibility(View.GONE);
                activity.changePriceIcon.setVisibility(View.VISIBLE);
            }
            // The 24-hour change follows the same digit and sign rules but is written into the
            // high-price views.
            if (coinChange_24h != null && !coinChange_24h.equals("")) {
                if (coinChange_24h.matches(".*\\d+.*")) {
                    activity.highPriceText.setText(coinChange_24h+"%");
                    activity.highPriceText.setVisibility(View.VISIBLE);
                    activity.highPriceIcon.setVisibility(View.GONE);
                    if (coinChange_24h.contains("-")){
                        activity.highPriceText.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                    else {
                        activity.highPriceText.setTextColor(activity.getResources().getColor(R.color.green));
                    }
                }
            } else {
                activity.highPriceText.setVisibility(View.GONE);
                activity.highPriceIcon.setVisibility(View.VISIBLE);
            }
            // Volume and available supply also need a digit to be shown, get no colour or percent
            // sign, and go to the volume and low-price views.
            if (coinVolume != null && !coinVolume.equals("")) {
                if (coinVolume.matches(".*\\d+.*")) {
                    activity.volumePriceText.setText(coinVolume);
                    activity.volumePriceText.setVisibility(View.VISIBLE);
                    activity.volumeIcon.setVisibility(View.GONE);
                }
            } else {
                activity.volumePriceText.setVisibility(View.GONE);
                activity.volumeIcon.setVisibility(View.VISIBLE);
            }
            if (coinAvailableSupply != null && !coinAvailableSupply.equals("")) {
                if (coinAvailableSupply.matches(".*\\d+.*")) {
                    activity.lowPriceText.setText(coinAvailableSupply);
                    activity.lowPriceText.setVisibility(View.VISIBLE);
                    activity.lowPriceIcon.setVisibility(View.GONE);
                }
            } else {
                activity.lowPriceText.setVisibility(View.GONE);
                activity.lowPriceIcon.setVisibility(View.VISIBLE);
            }
            // Reached only after a successful parse. The request after next relies on coinPriceUsd
            // set above.
            activity.fetchUsdRate();
        } catch (Exception e) {
            // Any exception, in parsing or in a view update, is printed and ends the update. Views
            // already changed keep their new values, and fetchUsdRate is not called.
            e.printStackTrace();
        }
    }
}
