package com.a.a.a;

import com.a.a.aa;
import com.a.a.f;
import com.a.a.u;
import com.a.a.v;
import com.android.volley.toolbox.StringRequest;

/**
 * Stand-in for the obfuscated string request: Volley's StringRequest, reporting to the app's
 * listeners. a(policy) sets the retry policy.
 */
public class o extends StringRequest {

    public o(int method, String url, v<String> listener, u errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new aa(error)));
    }

    public o a(f retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }
}
