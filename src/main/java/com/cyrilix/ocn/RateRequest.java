/*
 * Method, URL and both listeners go unchanged to Volley's StringRequest, which performs the call
 * and hands the body to the listener as a String.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Request type for the dashboard coin summary call. It only adds a reference to the activity.
 */
class RateRequest extends StringRequest {
    /**
     * Set once in the constructor; package-private so any code holding the request can reach its
     * dashboard.
     */
    final DashBoardActivity activity;

    RateRequest(DashBoardActivity dashBoardActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = dashBoardActivity;
    }
}
