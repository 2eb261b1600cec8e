/*
 * Implements CalculatorActivity's three hooks without a reveal. animateClear fades formulaEditor
 * from opaque to transparent; when the animation ends it clears the formula, restores full alpha
 * and returns to INPUT. notifyInteraction ends a running clear early, which runs that same end
 * code. clearAnimator is shared with CalculatorL, whose clear also sets it.
 */
package com.cyrilix.ocn.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * The calculator below API 21, which has no reveal: a clear fades the formula out through
 * ViewHelper, then brings it back empty.
 */
public class CalculatorGB extends CalculatorActivity {
    /**
     * The running clear animation, if any.
     */
    Animator clearAnimator;

    @Override
    void animateClear(View sourceView, int colorResId, final ClearCallback clearCallback) {
        ValueAnimator fade = ValueAnimator.ofFloat(1.0f, 0.0f);
        fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 1 to 0, so the formula fades out completely.
                ViewHelper.setAlpha(formulaEditor, (Float) animation.getAnimatedValue());
            }
        });
        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset first, so a notifyInteraction during the rest of the end code finds
                // nothing to end.
                clearAnimator = null;
                clearCallback.onClear();
                // Alpha returns to 1 only after the clear, so the formula reappears already empty.
                ViewHelper.setAlpha(formulaEditor, 1.0f);
                setState(CalculatorState.INPUT);
            }
        });
        clearAnimator = fade;
        fade.start();
    }

    @Override
    void onEvaluated(String result) {
        setState(CalculatorState.RESULT);
        formulaEditor.setText(result);
    }

    @Override
    void notifyInteraction() {
        if (clearAnimator != null) {
            // end() jumps to the final value and fires onAnimationEnd, so the clear completes at
            // once instead of being dropped.
            clearAnimator.end();
        }
    }
}
