/*
 * Consumes Enter and keypad Enter for the formula editor and evaluates on key release, so one
 * press evaluates once; other keys pass through to the view.
 */
package com.cyrilix.ocn.calculator;

import android.view.KeyEvent;
import android.view.View;

/**
 * Evaluates the current formula as a result of an enter action.
 */
class EnterKeyListener implements View.OnKeyListener {
    final CalculatorActivity calculator;

    EnterKeyListener(CalculatorActivity calculator) {
        this.calculator = calculator;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    calculator.evaluate();
                }
                // The press event is consumed as well, so the editor never handles Enter itself.
                return true;
        }

        return false;
    }
}
