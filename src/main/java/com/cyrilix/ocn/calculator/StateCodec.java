/*
 * PLAIN_OPERATORS and shownOperators are parallel arrays: index 0 is division, 1 multiplication
 * and 2 subtraction. encode and decode each replace every occurrence of one operator form with the
 * other, one pair at a time.
 */
package com.cyrilix.ocn.calculator;

import android.content.Context;

import com.price.bch.R;

/**
 * Turns the formula as shown, with the keypad's operator symbols, into the plain form that is
 * saved and evaluated, and back. A negative value decodes with the minus sign U+2212.
 */
public class StateCodec {
    private static final String[] PLAIN_OPERATORS = {"/", "*", "-"};
    private final String[] shownOperators;

    public StateCodec(Context context) {
        // The resource order must match PLAIN_OPERATORS, or one operator would be swapped for
        // another.
        shownOperators = new String[]{context.getString(R.string.op_div), context.getString(R.string.op_mul), context.getString(R.string.op_sub)};
    }

    public String encode(String shown) {
        for (int i = 0; i < PLAIN_OPERATORS.length; i++) {
            shown = shown.replace(shownOperators[i], PLAIN_OPERATORS[i]);
        }
        return shown;
    }

    public String decode(String plain) {
        for (int i = 0; i < PLAIN_OPERATORS.length; i++) {
            // Every '-' is replaced, so a negative result such as "-3" decodes to the shown minus.
            plain = plain.replace(PLAIN_OPERATORS[i], shownOperators[i]);
        }
        return plain;
    }
}
