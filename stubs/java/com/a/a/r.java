package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Stand-in for the obfuscated HTTP request queue: Volley's RequestQueue, with a(request) to add.
 */
public class r extends RequestQueue {

    public r(Cache cache, Network network) {
        super(cache, network);
    }

    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }
}
