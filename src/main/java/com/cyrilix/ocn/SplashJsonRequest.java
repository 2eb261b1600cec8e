/*
 * A plain Volley StringRequest that also keeps the splash activity. It is used for the coin
 * summary request and adds no behaviour.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class SplashJsonRequest extends StringRequest {
    final SplashActivity activity;

    SplashJsonRequest(SplashActivity splashActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = splashActivity;
    }
}
