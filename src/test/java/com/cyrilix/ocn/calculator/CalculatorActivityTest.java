/*
 * Tests the calculator that converts between BCH and the stored currency, mostly through
 * CalculatorL with a rate of 4 USD per BCH. The result view shows the evaluated formula with two
 * decimals, and Finalresult shows that value times the rate with eight. Covered here: conversion,
 * the transfer swap, delete, enter and clear with their state changes, keys locking at large
 * values, the expression evaluator, formula restore after recreate, back with the pad pager, and
 * the CalculatorGB variant.
 */
package com.cyrilix.ocn.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrilix.ocn.CalculatorLibActivity;
import com.cyrilix.ocn.util.RatePreferences;
import com.price.bch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class CalculatorActivityTest {

    /**
     * Stores the rate as the dashboard does before it opens the calculator.
     */
    @Before
    public void storeRate() {
        // Runs before each test, so every activity starts with USD at rate "4" unless a test
        // stores another rate first.
        RatePreferences preferences = new RatePreferences(RuntimeEnvironment.getApplication());
        preferences.setCountry("USD");
        preferences.setCountryFull("US Dollar");
        preferences.setCountryCurrentRate("4");
    }

    /**
     * Clicks each id in order, as a user tapping keys.
     */
    private static void press(CalculatorActivity calculator, int... ids) {
        for (int id : ids) {
            calculator.findViewById(id).performClick();
        }
    }

    private static String text(CalculatorActivity calculator, int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    private static void enter(CalculatorActivity calculator) {
        // Only the key-up of ENTER is sent; the test expects that alone to evaluate the formula.
        calculator.formulaEditor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static void finishAnimations() {
        // Two seconds on the looper clock let the clear and delete animations finish. Checks after
        // a clear depend on their end callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void convertsAmountsAndExpressions() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();

        press(calculator, R.id.digit_2, R.id.dec_point, R.id.digit_5);
        // 2.5 × 4 = 10, shown with eight decimals.
        assertEquals("10.00000000", text(calculator, R.id.Finalresult));

        // A fresh activity for each case, because the formula would otherwise carry over.
        calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();
        press(calculator, R.id.digit_2, R.id.op_add, R.id.digit_3);
        // 2+3 gives 5.00 in the result view and 5 × 4 = 20 in Finalresult.
        assertEquals("5.00", text(calculator, R.id.result));
        assertEquals("20.00000000", text(calculator, R.id.Finalresult));

        // The rate is changed before the next activity is built, which reads it then: 3 × 0.1 =
        // 0.30000000.
        new RatePreferences(RuntimeEnvironment.getApplication()).setCountryCurrentRate("0.1");
        calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();
        press(calculator, R.id.digit_3);
        assertEquals("0.30000000", text(calculator, R.id.Finalresult));
    }

    @Test
    public void calculatorLibOpensLollipopCalculator() {
        CalculatorLibActivity lib = Robolectric.buildActivity(CalculatorLibActivity.class).setup().get();

        // CalculatorLibActivity is expected only to start CalculatorL and finish.
        assertEquals(CalculatorL.class.getName(), shadowOf(lib).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lib.isFinishing());
    }

    @Test
    public void transferShowsInverseRate() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();

        press(calculator, R.id.img_btn_transfer);

        // With no digits entered, the transfer is expected to show 0.25000000, which is 1 ÷ 4, and
        // to swap the labels so USD comes first.
        assertEquals("0.25000000", text(calculator, R.id.Finalresult));
        assertEquals("1 USD = 0.25000000 BCH", text(calculator, R.id.compareTV));
        assertEquals("USD", text(calculator, R.id.firstCountryTextView));
        press(calculator, R.id.img_btn_transfer);
        // A second press swaps back to the BCH-to-USD line.
        assertEquals("1 BCH = 4 USD", text(calculator, R.id.compareTV));

        calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();
        // With the formula 0.0000 the transfer is not expected to swap: the first label stays BCH
        // and the compare line is unchanged.
        press(calculator, R.id.digit_0, R.id.dec_point, R.id.digit_0, R.id.digit_0, R.id.digit_0, R.id.digit_0, R.id.img_btn_transfer);
        assertEquals("BCH", text(calculator, R.id.firstCountryTextView));
        assertEquals("1 BCH = 4 USD", text(calculator, R.id.compareTV));
    }

    @Test
    public void deleteEnterAndClear() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();

        press(calculator, R.id.digit_1, R.id.digit_2, R.id.del);
        assertEquals("1", calculator.formulaEditor.getText().toString());
        // 1−3+5 = 3. Enter moves the state to RESULT, puts 3 in the editor, and shows clr in place
        // of del.
        press(calculator, R.id.op_sub, R.id.digit_3, R.id.op_add, R.id.digit_5);
        enter(calculator);
        assertEquals(CalculatorState.RESULT, calculator.state);
        assertEquals("3", calculator.formulaEditor.getText().toString());
        assertEquals(View.VISIBLE, calculator.findViewById(R.id.clr).getVisibility());
        assertEquals(View.GONE, calculator.findViewById(R.id.del).getVisibility());

        press(calculator, R.id.clr);
        finishAnimations();
        assertEquals("", calculator.formulaEditor.getText().toString());
        assertEquals(CalculatorState.INPUT, calculator.state);

        press(calculator, R.id.digit_7);
        // No looper idle follows this long press; the test calls notifyInteraction and still
        // expects an empty formula.
        calculator.findViewById(R.id.del).performLongClick();
        calculator.notifyInteraction();
        assertEquals("", calculator.formulaEditor.getText().toString());
    }

    @Test
    public void firstKeyAfterResultStartsNewFormula() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();

        press(calculator, R.id.digit_2, R.id.op_mul, R.id.digit_3);
        enter(calculator);
        assertEquals("6", calculator.formulaEditor.getText().toString());
        // The first digit after a result starts a new formula: 8 replaces 6, and Finalresult is 8
        // × 4 = 32.
        press(calculator, R.id.digit_8);

        assertEquals("8", calculator.formulaEditor.getText().toString());
        assertEquals("32.00000000", text(calculator, R.id.Finalresult));
    }

    @Test
    public void keysLockAtNineHundredNinetyMillion() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();

        // 99 followed by seven zeros is 990,000,000, where the digit and operator keys are
        // expected to lock.
        press(calculator, R.id.digit_9, R.id.digit_9);
        for (int i = 0; i < 7; i++) {
            press(calculator, R.id.digit_0);
        }
        assertFalse(calculator.findViewById(R.id.digit_1).isEnabled());
        assertFalse(calculator.findViewById(R.id.op_add).isEnabled());

        // Deleting one zero leaves 99,000,000 and unlocks the keys.
        press(calculator, R.id.del);
        assertTrue(calculator.findViewById(R.id.digit_1).isEnabled());

        press(calculator, R.id.digit_0);
        calculator.findViewById(R.id.del).performLongClick();
        finishAnimations();
        assertTrue(calculator.findViewById(R.id.digit_1).isEnabled());

        // 99999×9999 evaluates to 999,890,001, and the test expects op_add to lock for this
        // formula too; a long-press clear unlocks it.
        press(calculator, R.id.digit_9, R.id.digit_9, R.id.digit_9, R.id.digit_9, R.id.digit_9, R.id.op_mul,
                R.id.digit_9, R.id.digit_9, R.id.digit_9, R.id.digit_9);
        assertFalse(calculator.findViewById(R.id.op_add).isEnabled());
        calculator.findViewById(R.id.del).performLongClick();
        finishAnimations();
        assertTrue(calculator.findViewById(R.id.op_add).isEnabled());
    }

    @Test
    public void evaluatorGivesShownValuesAndErrors() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();
        // The evaluator is built on the activity's codec. The listener keeps the shown result and,
        // when errorResourceId is not -1, the error text.
        ExpressionEvaluator evaluator = new ExpressionEvaluator(calculator.codec);
        final String[] outcome = new String[2];
        ResultListener listener = (expr, result, errorResourceId) -> {
            outcome[0] = result;
            outcome[1] = errorResourceId == -1 ? null : calculator.getString(errorResourceId);
        };

        evaluator.evaluate("0.1+0.2", listener);
        // The result is "0.3", not the binary double sum 0.30000000000000004.
        assertEquals("0.3", outcome[0]);
        evaluator.evaluate("2\u22125\u00d73\u00f76", listener);
        assertEquals("\u22120.5", outcome[0]);
        evaluator.evaluate("", listener);
        assertEquals("", outcome[0]);
        // Both a doubled operator and a division by zero are expected to report the "Error"
        // string.
        evaluator.evaluate("2\u00d7\u00f73", listener);
        assertEquals("Error", outcome[1]);
        evaluator.evaluate("1\u00f70", listener);
        assertEquals("Error", outcome[1]);
    }

    @Test
    public void formulaSurvivesRecreate() {
        ActivityController<CalculatorL> controller = Robolectric.buildActivity(CalculatorL.class).setup();
        press(controller.get(), R.id.digit_7, R.id.op_mul, R.id.digit_2, R.id.op_sub, R.id.digit_1);

        // recreate destroys and rebuilds the activity. The formula 7×2−1 must come back with the
        // state still INPUT.
        controller.recreate();

        assertEquals("7\u00d72\u22121", controller.get().formulaEditor.getText().toString());
        assertEquals(CalculatorState.INPUT, controller.get().state);
    }

    @Test
    public void backStepsPadPagerFirst() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorL.class).setup().get();
        // With the pad pager on page 1, the first back press is expected to return it to page 0
        // without finishing; the second finishes.
        calculator.padPager.setCurrentItem(1);

        calculator.onBackPressed();
        assertEquals(0, calculator.padPager.getCurrentItem());
        assertFalse(calculator.isFinishing());

        calculator.onBackPressed();
        assertTrue(calculator.isFinishing());
    }

    @Test
    public void gingerbreadCalculatorConvertsAndClears() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorGB.class).setup().get();

        press(calculator, R.id.digit_3);
        // CalculatorGB uses the same stored rate: 3 × 4 = 12.
        assertEquals("12.00000000", text(calculator, R.id.Finalresult));

        calculator.findViewById(R.id.del).performLongClick();
        finishAnimations();
        assertEquals("", calculator.formulaEditor.getText().toString());
        // After the long-press clear animation, the editor must be fully opaque again.
        assertEquals(1.0f, calculator.formulaEditor.getAlpha(), 0.0f);
    }
}
