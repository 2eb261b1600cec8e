/*
 * Inflates activity_about_us once on creation and does nothing more: the screen keeps no state and
 * handles no input.
 */
package com.cyrilix.ocn;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.price.bch.R;

/**
 * Plain about screen with the app's name.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
