package com.cyrilix.ocn;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.price.bch.R;

/**
 * On failure it shows a short toast. It then restores the refresh button and header so another
 * refresh can be tried.
 */
class PriceErrorListener implements Response.ErrorListener {

    final DashBoardActivity activity;

    PriceErrorListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Check Your Internet Connection!!\nThen Refresh Again", Toast.LENGTH_SHORT).show();
        try {
            activity.refreshButton.clearAnimation();
            activity.refreshButton.setEnabled(true);
            activity.headText.setText(activity.getResources().getText(R.string.main_head));
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
