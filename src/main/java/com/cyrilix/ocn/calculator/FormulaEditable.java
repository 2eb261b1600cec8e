/*
 * Every insertion, whether typed or pasted, passes through replace, which decodes plain operators
 * to the shown ones before inserting. isEdited is set by the constructor and becomes true after
 * the first replace, so the result-replacing rule applies only once.
 */
package com.cyrilix.ocn.calculator;

import android.text.SpannableStringBuilder;

/**
 * The formula's text. Keys typed in their plain form, such as '*', show as the keypad's symbols.
 * While the formula is not open for editing it shows a result, and the first key typed at its end
 * replaces it, starting a new formula.
 */
class FormulaEditable extends SpannableStringBuilder {
    private final StateCodec codec;
    private boolean isEdited;

    FormulaEditable(CharSequence source, StateCodec codec, boolean isEdited) {
        super(source);
        this.codec = codec;
        this.isEdited = isEdited;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        String typed = codec.decode(tb.subSequence(tbstart, tbend).toString());
        // Only an insertion at the very end counts: with an unedited "42", typing "5" at position
        // 2 replaces positions 0 to 2 and leaves "5".
        if (!isEdited && start == length() && end == length()) {
            start = 0;
        }
        // Any edit opens the formula, so later keys at the end append normally.
        isEdited = true;
        return super.replace(start, end, typed, 0, typed.length());
    }
}
