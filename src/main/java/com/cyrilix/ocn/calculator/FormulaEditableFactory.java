/*
 * Builds each formula editable for the editor, passing the codec and a lock flag that is true in
 * INPUT or ERROR and false in EVALUATE or RESULT.
 */
package com.cyrilix.ocn.calculator;

import android.text.Editable;

/**
 * Creates the formula's editable, configured according to the calculator state.
 */
class FormulaEditableFactory extends Editable.Factory {
    final CalculatorActivity calculator;
    FormulaEditableFactory(CalculatorActivity calculator) {
        this.calculator = calculator;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        boolean isLockedViewEnabled = calculator.state == CalculatorState.INPUT
                || calculator.state == CalculatorState.ERROR;
        return new FormulaEditable(source, calculator.codec, isLockedViewEnabled);
    }
}
