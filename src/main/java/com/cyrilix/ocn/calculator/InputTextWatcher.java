/*
 * Keeps the converted amount and keypad in step with the formula editor. For each edit,
 * onTextChanged runs first: it swaps the formula and placeholder views and caches the formula text
 * and the rate on the activity, using the inverse select rate when reversed. afterTextChanged then
 * uses those cached values. A plain number is multiplied by the rate directly, while text that
 * BigDecimal cannot parse goes to ExpressionEvaluator, whose answer arrives in onResult.
 */
package com.cyrilix.ocn.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Updates the converted amount and the keypad state when the formula changes.
 */
class InputTextWatcher implements TextWatcher {

    final CalculatorActivity calculator;
    InputTextWatcher(CalculatorActivity calculator) {
        this.calculator = calculator;
    }

    public void afterTextChanged(Editable editable) {

        try {
            // A non-empty formula is converted. An empty one shows the rate for one unit and hides
            // the result editor.
            if (calculator.formulaText != null && calculator.formulaText.length() > 0) {

                calculator.formulaValue = new BigDecimal(calculator.formulaText);
                // Two places, rounded up, so 3.141 becomes 3.15. ResultTextWatcher shows this
                // value when the result text empties.
                calculator.formulaValue = calculator.formulaValue.setScale(2, BigDecimal.ROUND_CEILING);

                BigDecimal resultd = new BigDecimal(calculator.formulaText);
                BigDecimal resultTv = BigDecimal.valueOf(calculator.rateValue);

                BigDecimal di;
                if (!String.valueOf(resultd).equals("0") && !String.valueOf(resultd).equals("0.0") && !String.valueOf(resultd).equals("0.00") && !String.valueOf(resultd).equals("0.000")) {

                    // For formula 2 and rate 250.5: 2 × 250.5 = 501.0, shown as 501.00000000.
                    di = resultd.multiply(resultTv, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                    Log.e("Decimal", "ROUND_CEILING :" + di);
                    CalculatorActivity.finalResultView.setText("" + di);
                } else {
                    CalculatorActivity.finalResultView.setText("0.00");
                }

            } else {
                // When reversed, shows the stored inverse rate text; otherwise shows the cached
                // rate printed as a double.
                if(calculator.reversed)
                {
                    CalculatorActivity.finalResultView.setText(calculator.rateProvider.getCountryCurrentRateSelect());

                }else
                {
                    CalculatorActivity.finalResultView.setText(String.valueOf(calculator.rateValue));
                }

                calculator.resultEditor.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // A formula that BigDecimal cannot parse, such as 2+3, lands here. The state goes back
            // to INPUT and the evaluator computes it, so the live result comes through onResult.
            calculator.setState(CalculatorState.INPUT);
            calculator.evaluator.evaluate(editable, calculator);
        }


        // This is the same keypad lock as in onResult, keyed on the formula. An empty formula
        // counts as 0, so clearing it enables the keys again. Other text that Float cannot parse
        // leaves the keys unchanged.
        try {
            String formula = calculator.formulaEditor.getText().toString();
            float Fresult = formula.isEmpty() ? 0 : Float.valueOf(formula);

            if (Fresult < 990000000) {
                Log.e("EdittextType", "Enable");
                calculator.digit0Button.setEnabled(true);
                calculator.digit1Button.setEnabled(true);
                calculator.digit2Button.setEnabled(true);
                calculator.digit3Button.setEnabled(true);
                calculator.digit4Button.setEnabled(true);
                calculator.digit5Button.setEnabled(true);
                calculator.digit6Button.setEnabled(true);
                calculator.digit7Button.setEnabled(true);
                calculator.digit8Button.setEnabled(true);
                calculator.digit9Button.setEnabled(true);
                calculator.divideButton.setEnabled(true);
                calculator.multiplyButton.setEnabled(true);
                calculator.addButton.setEnabled(true);
                calculator.subtractButton.setEnabled(true);
            } else {
                Log.e("EdittextType", "Disable");
                calculator.digit0Button.setEnabled(false);
                calculator.digit1Button.setEnabled(false);
                calculator.digit2Button.setEnabled(false);
                calculator.digit3Button.setEnabled(false);
                calculator.digit4Button.setEnabled(false);
                calculator.digit5Button.setEnabled(false);
                calculator.digit6Button.setEnabled(false);
                calculator.digit7Button.setEnabled(false);
                calculator.digit8Button.setEnabled(false);
                calculator.digit9Button.setEnabled(false);
                calculator.divideButton.setEnabled(false);
                calculator.multiplyButton.setEnabled(false);
                calculator.addButton.setEnabled(false);
                calculator.subtractButton.setEnabled(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Do nothing.
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // The placeholder view stands in for an empty formula.
            if(calculator.formulaEditor.getText().length() > 0 )
            {
                calculator.formulaEditor.setVisibility(View.VISIBLE);
                calculator.staticFormulaView.setVisibility(View.GONE);
            }else {
                calculator.formulaEditor.setVisibility(View.GONE);
                calculator.staticFormulaView.setVisibility(View.VISIBLE);
            }

            calculator.formulaText = calculator.formulaEditor.getText().toString();
            // The rate is re-read on each edit, so after a transfer tap the next change uses the
            // other direction's rate.
            if (calculator.reversed) {
                calculator.rateValue = Double.parseDouble("" + calculator.rateProvider.getCountryCurrentRateSelect());
            } else {
                calculator.rateValue = Double.parseDouble("" + calculator.rateProvider.getCountryCurrentRate());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
