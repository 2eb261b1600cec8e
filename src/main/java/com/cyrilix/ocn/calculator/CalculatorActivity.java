/*
 * Runs a currency calculator screen. The keypad appends to the formula editor, and two text
 * watchers turn the formula or the evaluated result into a converted amount in finalResultView,
 * using a rate read from RatePreferences. State moves through CalculatorState: evaluate() goes
 * from INPUT to EVALUATE and hands the formula to ExpressionEvaluator, which reports back through
 * onResult. The transfer button flips reversed, which swaps the two currency labels and the rate
 * line, and the watchers then use the inverse rate. onCreate must bind views before restoring
 * state, because the codec, evaluator and buttons are created there, and subclasses supply the
 * clear animation, evaluated-result handling and interaction hook.
 */
package com.cyrilix.ocn.calculator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.price.bch.R;
import com.cyrilix.ocn.util.AdManager;
import com.cyrilix.ocn.util.RatePreferences;

import java.math.BigDecimal;
import java.math.MathContext;

public abstract class CalculatorActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, TextSizeChangeListener, ResultListener {
    protected CalculatorEditText formulaEditor;
    protected CalculatorEditText resultEditor;
    protected TextView firstCountryCodeView, secondCountryCodeView, firstCountryNameView, secondCountryNameView;
    CalculatorPadViewPager padPager;
    private ImageView transferButton;
    Button addButton, subtractButton, multiplyButton, divideButton, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button, digit6Button, digit7Button, digit8Button, digit9Button, digit0Button;
    /**
     * Watches formula edits. It is attached in onCreate only after the restored text has been set.
     */
    private final TextWatcher textWatcher = new InputTextWatcher(this);


    private final View.OnKeyListener keyListener = new EnterKeyListener(this);

    /**
     * Makes every later formula editable through FormulaEditableFactory, which reads the current
     * state each time.
     */
    private final Editable.Factory editableFactory = new FormulaEditableFactory(this);
    private final static String TAG = CalculatorActivity.class.getName();
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; the state is stored by
     * its enum ordinal.
     */
    private final static String STATE_KEY = TAG + "_currentState";
    private final static String EXPRESSION_KEY = TAG + "_currentExpression";

    TextView staticFormulaView;
    private View deleteView;
    private View clearView;

    /**
     * Latest formula text and rate. InputTextWatcher.onTextChanged writes them, and its
     * afterTextChanged, which runs after it for the same edit, reads them.
     */
    String formulaText;
    double rateValue;
    /**
     * Formula amount rounded up to two decimals; ResultTextWatcher shows it when the result text
     * becomes empty.
     */
    BigDecimal formulaValue;
    /**
     * Current mode. It is assigned only inside setState, which keeps the delete/clear buttons and
     * text colours in step with it.
     */
    CalculatorState state;

    /**
     * Result text and the multiplier parsed from rateView. ResultTextWatcher.onTextChanged writes
     * them for use in its afterTextChanged.
     */
    String resultText;
    BigDecimal rate;

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Forwards each user interaction to the subclass hook.
        notifyInteraction();
    }

    private NineOldViewPager viewPager;
    private ImageView backButton;
    private TextView titleView;
    /**
     * Source of the stored rate and currency names. It must exist before bindViews runs, because
     * bindViews reads it.
     */
    RatePreferences rateProvider;

    StateCodec codec;

    /**
     * Flipped by each transfer tap that completes without an exception. It selects the inverse
     * rate in InputTextWatcher and decides which labels the next tap writes.
     */
    boolean reversed = false;
    ExpressionEvaluator evaluator;
    /**
     * Static, so the watcher classes reach these views through the class. ResultTextWatcher parses
     * its multiplier back out of rateView's text.
     */
    public static TextView finalResultView, rateView;

    /**
     * Error text is not written while in EVALUATE, so an error reported for an evaluation started
     * by Enter leaves the result text as it was.
     */
    private void setResultText(int textResId) {
        if (state != CalculatorState.EVALUATE) {
            resultEditor.setText(textResId);
        }
    }


    /**
     * Looks up the views and gives most of them a custom font; rateProvider must already be set.
     * The rate line is written as "1 CODE = rate COUNTRY", and ResultTextWatcher depends on that
     * layout when it splits at '=' and spaces.
     */
    private void bindViews() {

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/" + "bloggermedium.ttf");
        Typeface.createFromAsset(this.getAssets(), "fonts/" + "bloggerlight.ttf");

        backButton = findViewById(R.id.img_btn_back);
        titleView = findViewById(R.id.txt_head);
        titleView.setTypeface(tf);
        firstCountryCodeView = findViewById(R.id.firstCountryTextView);
        firstCountryCodeView.setTypeface(tf);
        firstCountryCodeView.setText(getString(R.string.coin_code));


        firstCountryNameView = findViewById(R.id.firstFullCountryTextView);
        firstCountryNameView.setTypeface(tf);
        firstCountryNameView.setText(getString(R.string.coin_name));

        staticFormulaView = findViewById(R.id.txt_static_view);
        staticFormulaView.setTypeface(tf);

        formulaEditor = findViewById(R.id.formula);
        formulaEditor.setTypeface(tf);
        // With an empty formula the static placeholder is shown instead;
        // InputTextWatcher.onTextChanged swaps the two as text comes and goes.
        formulaEditor.setVisibility(View.GONE);
        staticFormulaView.setVisibility(View.VISIBLE);
        resultEditor = findViewById(R.id.result);
        resultEditor.setTypeface(tf);
        viewPager = findViewById(R.id.pad_pager);
        rateView = findViewById(R.id.compareTV);
        rateView.setTypeface(tf);
        rateView.setText("1 " + getString(R.string.coin_code) + " = " + rateProvider.getCountryCurrentRate() + " " + rateProvider.getCountry());

        secondCountryCodeView = findViewById(R.id.secondCountryTextView);
        secondCountryCodeView.setTypeface(tf);
        secondCountryCodeView.setText("" + rateProvider.getCountry());

        secondCountryNameView = findViewById(R.id.secondFullCountryTextView);
        secondCountryNameView.setTypeface(tf);
        secondCountryNameView.setText("" + rateProvider.getCountryFull());


        finalResultView = findViewById(R.id.Finalresult);
        finalResultView.setTypeface(tf);
        finalResultView.setText("" + rateProvider.getCountryCurrentRate());


        transferButton = findViewById(R.id.img_btn_transfer);
        transferButton.setOnClickListener(this);

        padPager = findViewById(R.id.pad_pager);

        deleteView = findViewById(R.id.del);
        clearView = findViewById(R.id.clr);

        // Created here, so the decode and evaluate calls in onCreate depend on bindViews having
        // run first.
        codec = new StateCodec(this);
        evaluator = new ExpressionEvaluator(codec);

        digit0Button = findViewById(R.id.digit_0);
        digit1Button = findViewById(R.id.digit_1);
        digit2Button = findViewById(R.id.digit_2);
        digit3Button = findViewById(R.id.digit_3);
        digit4Button = findViewById(R.id.digit_4);
        digit5Button = findViewById(R.id.digit_5);
        digit6Button = findViewById(R.id.digit_6);
        digit7Button = findViewById(R.id.digit_7);
        digit8Button = findViewById(R.id.digit_8);
        digit9Button = findViewById(R.id.digit_9);
        divideButton = findViewById(R.id.op_div);
        multiplyButton = findViewById(R.id.op_mul);
        subtractButton = findViewById(R.id.op_sub);
        addButton = findViewById(R.id.op_add);


    }


    /**
     * Called last in onCreate, after the inverse rate has been stored.
     */
    private void watchResultInput() {
        resultEditor.addTextChangedListener(new ResultTextWatcher(this));
    }

    /**
     * Runs only from INPUT. Switching to EVALUATE first makes repeated calls do nothing until the
     * state returns to INPUT, and the evaluator's answer then takes the non-INPUT branches of
     * onResult.
     */
    final void evaluate() {
        if (state == CalculatorState.INPUT) {
            setState(CalculatorState.EVALUATE);
            evaluator.evaluate(formulaEditor.getText(), this);
        }
    }


    /**
     * Removes one character from the end and leaves an empty formula alone. The change fires
     * InputTextWatcher like any other edit.
     */
    private void deleteLastDigit() {
        Editable formula = formulaEditor.getEditableText();
        int formulaLength = formula.length();
        if (formulaLength > 0) {
            formula.delete(formulaLength - 1, formulaLength);
        }
    }

    /**
     * Animates only when there is text. The animation starts from whichever of the clear and
     * delete views is visible, and FormulaClearer empties the formula when the subclass calls
     * back.
     */
    private void clearFormula() {
        if (!TextUtils.isEmpty(formulaEditor.getText())) {
            animateClear(clearView.getVisibility() == View.VISIBLE ? clearView : deleteView, R.color.calculator_accent_color, new FormulaClearer(this));
        }
    }

    /**
     * The subclass runs the clear animation; clearCallback.onClear is what empties the formula.
     */
    abstract void animateClear(View sourceView, int colorResId, ClearCallback clearCallback);


    @Override
    public void onTextSizeChanged(TextView textView, float previousSize) {
        try {
            // The seamless size animation applies only while typing, in INPUT.
            if (state != CalculatorState.INPUT) {
                return;
            }

            // Calculate how scaled up or down the input is from the result.
            float scale = previousSize / textView.getTextSize();
            // For example, a drop from 48px to 32px gives a scale of 1.5. The view starts 50%
            // larger and is shifted by -0.5 times the distance from its centre to its end and
            // bottom padding, then eases back.
            float scaleTranslationX = (1.0f - scale) * (0.5f * textView.getWidth() - ViewCompat.getPaddingEnd(textView));
            float scaleTranslationY = (1.0f - scale) * (0.5f * textView.getHeight() - textView.getPaddingBottom());

            // Scale down and position the input so that it carries over to the result seamlessly, and then
            // animate that scale and translationX/Y out so the resulting size and position is correct.
            AnimatorSet as = new AnimatorSet();
            as.playTogether(
                    ObjectAnimator.ofFloat(textView, "scaleX", scale, 1.0f),
                    ObjectAnimator.ofFloat(textView, "scaleY", scale, 1.0f),
                    ObjectAnimator.ofFloat(textView, "translationX", scaleTranslationX, 0),
                    ObjectAnimator.ofFloat(textView, "translationY", scaleTranslationY, 0));
            as.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            as.setInterpolator(new AccelerateDecelerateInterpolator());
            as.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Does nothing when the state is unchanged. RESULT and ERROR show the clear button in place of
     * delete. ERROR colours both editors, and any other state restores a white formula and green
     * result text.
     */
    protected void setState(CalculatorState state) {
        if (this.state != state) {
            this.state = state;

            if ((state == CalculatorState.RESULT) || (state == CalculatorState.ERROR)) {
                deleteView.setVisibility(View.GONE);
                clearView.setVisibility(View.VISIBLE);
            } else {
                deleteView.setVisibility(View.VISIBLE);
                clearView.setVisibility(View.GONE);
            }

            if (state == CalculatorState.ERROR) {
                int errorColor = getResources().getColor(R.color.calculator_error_color);
                formulaEditor.setTextColor(errorColor);
                resultEditor.setTextColor(errorColor);
            } else {
                formulaEditor.setTextColor(getResources().getColor(R.color.white));
                resultEditor.setTextColor(getResources().getColor(R.color.green));
            }
        }
    }


    /**
     * Subclass hook for a non-empty result that arrives when the state is not INPUT, for example
     * after Enter has moved it to EVALUATE.
     */
    abstract void onEvaluated(String result);


    /**
     * Called by ExpressionEvaluator. In INPUT it shows a live result and updates the keypad lock.
     * Otherwise, an error id other than -1 shows that error, a non-empty result goes to
     * onEvaluated, and an empty one in EVALUATE drops back to INPUT. Focus then returns to the
     * formula.
     */
    @Override
    public void onResult(String expr, String result, int errorResourceId) {
        if (state == CalculatorState.INPUT)

        {
            try {
                Log.e("Decimal", "result :" + result);
                // Empty results, and those containing the minus sign U+2212, are shown as given,
                // because BigDecimal only parses ASCII signs.
                if (TextUtils.isEmpty(result) || result.contains("\u2212")) {
                    Log.e("Decimal", "result null");
                    resultEditor.setText(result);
                } else {
                    // Rounds up to two decimals, so 1.231 becomes 1.24 and 1.2 becomes 1.20. Text
                    // that BigDecimal cannot parse throws and is logged, which leaves the result
                    // text unchanged.
                    BigDecimal bd = new BigDecimal(String.valueOf(result)).setScale(2, BigDecimal.ROUND_CEILING);
                    Log.e("Decimal", "result BigDecF1:" + bd);
                    resultEditor.setText("" + bd);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // At 990000000 or more, every digit and operator key is disabled. An empty result
            // counts as 0; other text that Float cannot parse leaves the keys as they are.
            try {
                float Fresult = result.isEmpty() ? 0 : Float.valueOf(result);

                if (Fresult < 990000000) {
                    Log.e("EdittextTyperesult", "Enable");
                    digit0Button.setEnabled(true);
                    digit1Button.setEnabled(true);
                    digit2Button.setEnabled(true);
                    digit3Button.setEnabled(true);
                    digit4Button.setEnabled(true);
                    digit5Button.setEnabled(true);
                    digit6Button.setEnabled(true);
                    digit7Button.setEnabled(true);
                    digit8Button.setEnabled(true);
                    digit9Button.setEnabled(true);
                    divideButton.setEnabled(true);
                    multiplyButton.setEnabled(true);
                    addButton.setEnabled(true);
                    subtractButton.setEnabled(true);
                } else {
                    Log.e("EdittextTyperesult", "Disable");
                    digit0Button.setEnabled(false);
                    digit1Button.setEnabled(false);
                    digit2Button.setEnabled(false);
                    digit3Button.setEnabled(false);
                    digit4Button.setEnabled(false);
                    digit5Button.setEnabled(false);
                    digit6Button.setEnabled(false);
                    digit7Button.setEnabled(false);
                    digit8Button.setEnabled(false);
                    digit9Button.setEnabled(false);
                    divideButton.setEnabled(false);
                    multiplyButton.setEnabled(false);
                    addButton.setEnabled(false);
                    subtractButton.setEnabled(false);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (errorResourceId != -1) {
            setResultText(errorResourceId);
        } else if (!TextUtils.isEmpty(result)) {
            onEvaluated(result);
        } else if (state == CalculatorState.EVALUATE) {
            setState(CalculatorState.INPUT);
        }

        formulaEditor.requestFocus();
    }


    /**
     * Subclass hook, called on user interaction, when back pages the pad, and before state is
     * saved.
     */
    abstract void notifyInteraction();

    /**
     * Back first pages the pad pager toward page 0. Only on page 0, or with no pager, does it
     * leave the screen with the custom transition.
     */
    @Override
    public void onBackPressed() {
        if ((this.viewPager != null) && (this.viewPager.getCurrentItem() != 0)) {
            notifyInteraction();
            this.viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }
    }


    /**
     * Keypad click handler. Delete and clear are matched by id. Every other view routed here must
     * be a Button, and its label is appended to the formula, which fires InputTextWatcher.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.del:
                deleteLastDigit();
                break;
            case R.id.clr:
                clearFormula();
                break;
            default:
                formulaEditor.append(((Button) view).getText());
                break;
        }
    }


    /**
     * Handles the back image and the transfer button; other ids fall through the switch untouched.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_btn_back:
                finish();
                overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
                break;
            case R.id.img_btn_transfer:

                Animation animaRotate = AnimationUtils.loadAnimation(CalculatorActivity.this, R.anim.rotate_count);
                // The rotation keeps its end pose and plays again on each tap.
                animaRotate.setFillAfter(true);
                transferButton.startAnimation(animaRotate);
                try {

                    // Not yet reversed: converts the amount, then switches the labels so the
                    // selected currency comes first.
                    if (reversed == false) {


                        String resultT = resultEditor.getText().toString();
                        Log.e("result", "" + resultT);
                        String formulaT = formulaEditor.getText().toString();

                        // The amount is the result text when it is non-empty and the result editor
                        // is shown. Otherwise it is the formula, or 1.0 when the formula is empty
                        // too.
                        if (resultT.length() > 0 && resultEditor.isShown()) {
                            resultT = resultEditor.getText().toString();
                            Log.e("result1", "NO");
                        } else {
                            Log.e("result1", "YES");
                            if (formulaT.length() == 0) {
                                resultT = "1.0";
                            } else {
                                resultT = formulaEditor.getText().toString();
                            }
                        }


                        // The converted value currently on screen, used as the divisor below.
                        String finalT = finalResultView.getText().toString();

                        // Both texts must be plain numbers, and the shown value must not be zero.
                        // Otherwise BigDecimal throws, the catch below logs it, and the labels, the
                        // rate line and reversed keep their values.
                        BigDecimal resultd = new BigDecimal(resultT);
                        BigDecimal resultTv = new BigDecimal(finalT);

                        BigDecimal di;
                        // Amounts that print as 0, 0.0, 0.00 or 0.000 show 0.00 instead of being
                        // divided.
                        if (!String.valueOf(resultd).equals("0") && !String.valueOf(resultd).equals("0.0") && !String.valueOf(resultd).equals("0.00") && !String.valueOf(resultd).equals("0.000")) {

                            // Divides the amount by the shown value to 8 places, rounding up, then
                            // multiplies by the amount again. For amount 2 and shown value 4: 2/4
                            // = 0.50000000, and times 2 gives 1.00000000.
                            di = resultd.divide(resultTv, 8, BigDecimal.ROUND_CEILING).multiply(resultd, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                            Log.e("Decimal", "ROUND_CEILING :" + di);
                            finalResultView.setText("" + di);
                        } else {
                            finalResultView.setText("0.00");
                        }
                        // Inverse rate: 1 divided by the stored rate to 8 places, rounded up.
                        // Multiplying by 1.0 and rescaling keeps 8 places, so a rate of 250 gives
                        // 0.00400000.
                        BigDecimal resultT1 = new BigDecimal("1.0");
                        BigDecimal resultd1 = new BigDecimal("" + rateProvider.getCountryCurrentRate());
                        BigDecimal resultTv1 = resultT1.divide(resultd1, 8, BigDecimal.ROUND_CEILING);
                        BigDecimal di1 = resultTv1.multiply(resultT1, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);

                        firstCountryCodeView.setText("" + rateProvider.getCountry());
                        firstCountryNameView.setText("" + rateProvider.getCountryFull());

                        secondCountryCodeView.setText(getString(R.string.coin_code));
                        secondCountryNameView.setText(getString(R.string.coin_name));

                        // The rate line now carries the inverse rate, which ResultTextWatcher
                        // parses out as its multiplier.
                        rateView.setText("1 " + rateProvider.getCountry() + " = " + di1 + " " + getString(R.string.coin_code));
                        reversed = true;
                        // This break leaves the switch from inside try. The break after the catch
                        // is reached only when something above threw.
                        break;
                    } else {
                        // Reversed: makes the same amount choice and conversion as above, then
                        // returns the labels and rate line to the coin-first form.
                        String resultT = resultEditor.getText().toString();
                        String formulaT = formulaEditor.getText().toString();

                        if (resultT.length() > 0 && resultEditor.isShown()) {
                            resultT = resultEditor.getText().toString();

                        } else {

                            if (formulaT.length() == 0) {
                                resultT = "1.0";
                            } else {
                                resultT = formulaEditor.getText().toString();
                            }
                        }


                        String finalT = finalResultView.getText().toString();

                        BigDecimal resultd = new BigDecimal(resultT);
                        BigDecimal resultTv = new BigDecimal(finalT);

                        BigDecimal di;
                        if (!String.valueOf(resultd).equals("0") && !String.valueOf(resultd).equals("0.0") && !String.valueOf(resultd).equals("0.00") && !String.valueOf(resultd).equals("0.000")) {

                            di = resultd.divide(resultTv, 8, BigDecimal.ROUND_CEILING).multiply(resultd, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
                            Log.e("Decimal", "ROUND_CEILING :" + di);
                            finalResultView.setText("" + di);
                        } else {
                            finalResultView.setText("0.00");
                        }

                        firstCountryCodeView.setText(getString(R.string.coin_code));
                        firstCountryNameView.setText(getString(R.string.coin_name));

                        secondCountryCodeView.setText("" + rateProvider.getCountry());
                        secondCountryNameView.setText("" + rateProvider.getCountryFull());

                        rateView.setText("1 " + getString(R.string.coin_code) + " = " + rateProvider.getCountryCurrentRate() + " " + rateProvider.getCountry());
                        reversed = false;
                        break;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calculator_port);
        // Created before bindViews, which reads rates and names from it.
        rateProvider = new RatePreferences(this);
        bindViews();
        initAds();
        // A fresh start reads from an empty bundle, so the defaults apply: INPUT and an empty
        // expression.
        if (savedInstanceState == null) {
            savedInstanceState = Bundle.EMPTY;
        }
        // The saved ordinal indexes CalculatorState.values(), so reordering the enum changes what
        // a saved state restores to.
        setState(CalculatorState.values()[savedInstanceState.getInt(STATE_KEY, CalculatorState.INPUT.ordinal())]);
        String savedExpression = savedInstanceState.getString(EXPRESSION_KEY);
        String expression = savedExpression;
        if (savedExpression == null) {
            expression = "";
        }
        // The restored text is set before the watchers and key listener are attached, so it does
        // not trigger InputTextWatcher. evaluate is then called directly to fill in the result.
        formulaEditor.setText(codec.decode(expression));
        evaluator.evaluate(formulaEditor.getText(), this);
        formulaEditor.setEditableFactory(editableFactory);
        formulaEditor.addTextChangedListener(textWatcher);
        formulaEditor.setOnKeyListener(keyListener);
        formulaEditor.setOnTextSizeChangeListener(this);
        deleteView.setOnLongClickListener(this);
        this.backButton.setOnClickListener(this);
        // Stores the inverse rate (1 divided by the current rate, 8 places, rounded up) as the
        // select rate used while reversed. The current rate must parse as a non-zero BigDecimal,
        // because nothing here catches a failure.
        BigDecimal resultT1 = new BigDecimal("1.0");
        BigDecimal resultd1 = new BigDecimal("" + this.rateProvider.getCountryCurrentRate());
        BigDecimal resultTv1 = resultT1.divide(resultd1, 8, BigDecimal.ROUND_CEILING);

        BigDecimal di1 = resultTv1.multiply(resultT1, MathContext.UNLIMITED).setScale(8, BigDecimal.ROUND_CEILING);
        rateProvider.setCountryCurrentRateSelect("" + di1);
        // The result watcher is attached only now, after the restore and the first evaluation.
        watchResultInput();


    }


    /**
     * Long-pressing delete clears the whole formula; other views are reported as not handled.
     */
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.del) {
            clearFormula();
            return true;
        }
        return false;
    }

    void initAds() {
        AdManager.initAds(this);
    }


    /**
     * Saves the state ordinal and the codec-encoded formula under the keys onCreate reads; the
     * interaction hook runs first.
     */
    protected void onSaveInstanceState(Bundle outState) {
        notifyInteraction();
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_KEY, state.ordinal());
        outState.putString(EXPRESSION_KEY, codec.encode(formulaEditor.getText().toString()));
    }
}
