package com.cyrilix.ocn;

import android.os.Bundle;

import com.price.bch.R;

/**
 * Plain about screen with the app's name.
 */
public class AboutUsActivity extends android.support.v7.a.u {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
