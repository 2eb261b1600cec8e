package com.a.a;

import com.android.volley.VolleyError;

/**
 * Stand-in for the obfuscated request error: Volley's VolleyError.
 */
public class aa extends VolleyError {

    public aa(Throwable cause) {
        super(cause);
    }
}
