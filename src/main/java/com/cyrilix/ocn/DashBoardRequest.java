/*
 * A StringRequest subclass that keeps a dashboard reference. The request itself behaves exactly as
 * a plain StringRequest with the given listeners.
 */
package com.cyrilix.ocn;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

class DashBoardRequest extends StringRequest {
    final DashBoardActivity activity;

    DashBoardRequest(DashBoardActivity dashBoardActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = dashBoardActivity;
    }
}
