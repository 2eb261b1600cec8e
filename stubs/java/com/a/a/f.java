package com.a.a;

import com.android.volley.DefaultRetryPolicy;

/**
 * Stand-in for the obfuscated retry policy: Volley's DefaultRetryPolicy.
 */
public class f extends DefaultRetryPolicy {

    public f(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
