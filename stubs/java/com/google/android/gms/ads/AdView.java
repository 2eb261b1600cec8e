package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. It is an empty view in the layout and serves no ad:
 * none of its calls does anything.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
