/*
 * Redirects to a calculator: on creation it starts whichever activity
 * ConnectionUtil.useLollipopCalculator selects, then finishes itself so this activity does not
 * remain on the back stack.
 */
package com.cyrilix.ocn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.price.bch.R;
import com.cyrilix.ocn.calculator.CalculatorGB;
import com.cyrilix.ocn.calculator.CalculatorL;
import com.cyrilix.ocn.util.ConnectionUtil;

public class CalculatorLibActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ConnectionUtil.useLollipopCalculator()) {
            this.startActivity(new Intent(this, CalculatorL.class));
            this.finish();
            // Must directly follow startActivity and finish to replace the default transition.
            this.overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }
        else {
            this.startActivity(new Intent(this, CalculatorGB.class));
            this.finish();
            this.overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }
    }
}
