/*
 * A Volley StringRequest that also holds the dashboard. It adds no behaviour, so the method, URL
 * and both listeners work as in StringRequest.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class DashBoardJsonRequest extends StringRequest {
    final DashBoardActivity activity;

    DashBoardJsonRequest(DashBoardActivity dashBoardActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = dashBoardActivity;
    }
}
