/*
 * Converts the shown formula to plain operators with StateCodec, evaluates it with exp4j, rounds
 * the double through BigDecimal and decodes the result back to the shown form. Every path ends in
 * exactly one ResultListener call, and the plain expression is always passed along.
 */
package com.cyrilix.ocn.calculator;

import com.price.bch.R;

import net.objecthunter.exp4j.ExpressionBuilder;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates the formula as shown and calls back with the value in the shown form, rounded to
 * twelve significant digits, so that 0.1+0.2 gives 0.3.
 */
public class ExpressionEvaluator {
    private static final MathContext SIGNIFICANT_DIGITS = new MathContext(12);
    private final StateCodec codec;

    public ExpressionEvaluator(StateCodec codec) {
        this.codec = codec;
    }

    /**
     * An empty formula gives an empty result. One that can't be evaluated, or whose value is not
     * a finite number, gives R.string.error_syntax.
     */
    public void evaluate(CharSequence formula, ResultListener listener) {
        String expr = codec.encode(formula.toString());
        // An expression that is empty after encoding is reported at once, without calling exp4j.
        if (expr.isEmpty()) {
            listener.onResult(expr, "", -1);
            return;
        }
        String result;
        try {
            double value = new ExpressionBuilder(expr).build().evaluate();
            // new BigDecimal(double) is exact, so 0.1+0.2 gives 0.3000000000000000444..., which
            // rounds to 0.300000000000 and strips to 0.3; toPlainString keeps 1000 from printing
            // as 1E+3 after stripping.
            result = new BigDecimal(value).round(SIGNIFICANT_DIGITS).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            // An error result carries null in place of the value.
            listener.onResult(expr, null, R.string.error_syntax);
            return;
        }
        // decode turns a leading '-' into the shown minus, so -5 shows with the keypad's symbol.
        listener.onResult(expr, codec.decode(result), -1);
    }
}
