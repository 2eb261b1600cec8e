package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. It is an empty view in the layout and serves no ad:
 * a() resumes, b() pauses, c() destroys, a(request) loads, and none of them does anything.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
    }

    public void a(d_2 request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
