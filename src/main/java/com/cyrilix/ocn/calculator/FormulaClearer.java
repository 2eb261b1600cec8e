/*
 * Empties the formula editor in place when a subclass's clear animation calls back, so the
 * formula's text watchers fire.
 */
package com.cyrilix.ocn.calculator;

/**
 * Clears the formula text.
 */
class FormulaClearer implements ClearCallback {
    final CalculatorActivity calculator;
    FormulaClearer(CalculatorActivity calculator) {
        this.calculator = calculator;
    }

    public void onClear() {
        calculator.formulaEditor.getEditableText().clear();
    }
}
