/*
 * Converts the result shown in the result editor into finalResultView. onTextChanged caches the
 * result text and parses the multiplier out of rateView's "1 A = rate B" line. afterTextChanged
 * multiplies the two, or, when the result is empty, shows the editor again with the activity's
 * two-decimal formula value.
 */
package com.cyrilix.ocn.calculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Updates the converted amount when the result changes.
 */
class ResultTextWatcher implements TextWatcher {

    final CalculatorActivity calculator;

    ResultTextWatcher(CalculatorActivity calculator) {
        this.calculator = calculator;
    }

    public void afterTextChanged(Editable editable) {
        try {
            if (calculator.resultText != null && calculator.resultText.length() > 0) {
                try {
                    BigDecimal resultd = new BigDecimal(calculator.resultText);
                    BigDecimal di;
                    // Results that print as 0, 0.0, 0.00 or 0.000 show 0.00 instead of being
                    // multiplied.
                    if (!String.valueOf(resultd).equals("0") && !String.valueOf(resultd).equals("0.0") && !String.valueOf(resultd).equals("0.00") && !String.valueOf(resultd).equals("0.000")) {

                        // For result 2 and rate 0.004: 0.008, shown as 0.00800000.
                        di = calculator.rate.multiply(resultd, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                        Log.e("Decimal", "ROUND_CEILING :" + di);
                        CalculatorActivity.finalResultView.setText("" + di);
                    } else {
                        CalculatorActivity.finalResultView.setText("0.00");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                calculator.resultEditor.setVisibility(View.VISIBLE);
                // Setting the text here calls this watcher again, now with that value as the
                // result.
                calculator.resultEditor.setText(String.valueOf(calculator.formulaValue));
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
            calculator.resultText = calculator.resultEditor.getText().toString();
            Log.e("ONText....", "" + calculator.resultText);
            String fromTo = CalculatorActivity.rateView.getText().toString();

            // For "1 A = 250.5 B" the part after '=' is " 250.5 B". Splitting on spaces gives an
            // empty first entry, so index 1 holds 250.5.
            String[] fromToArray = fromTo.split("\\=");
            String fromCurrency = fromToArray[0];
            String toCurrency = fromToArray[1];
            String[] toCurrencyArray = toCurrency.split("\\ ");
            String value = toCurrencyArray[0];
            String rateValue = toCurrencyArray[1].replaceAll("\\s", "");
            calculator.rate = new BigDecimal(rateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
