/*
 * Adds a full-window view in the given colour to the decor view's overlay and grows it with a
 * circular reveal from the centre of the key pressed. When the reveal ends it removes that view,
 * clears through the callback and returns to INPUT. It stores the animator in clearAnimator, so
 * notifyInteraction from CalculatorGB still ends it early.
 */
package com.cyrilix.ocn.calculator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroupOverlay;

/**
 * The calculator from API 21. It is CalculatorGB but for its clear, which reveals the colour from
 * the key pressed over the screen.
 */
public class CalculatorL extends CalculatorGB {

    @Override
    void animateClear(View sourceView, int colorResId, final ClearCallback clearCallback) {
        final View decorView = getWindow().getDecorView();
        final ViewGroupOverlay overlay = (ViewGroupOverlay) decorView.getOverlay();
        final View revealView = new View(this);
        // Overlay views are not laid out, so the reveal view's bounds are set directly to the
        // decor view's size.
        revealView.setRight(decorView.getWidth());
        revealView.setBottom(decorView.getHeight());
        revealView.setBackgroundColor(getResources().getColor(colorResId));
        overlay.add(revealView);

        int[] location = new int[2];
        sourceView.getLocationInWindow(location);
        // Window coordinates, matching the decor view the overlay covers: a key at (100, 1500)
        // sized 200 by 100 gives centre (200, 1550).
        int centerX = location[0] + sourceView.getWidth() / 2;
        int centerY = location[1] + sourceView.getHeight() / 2;
        // The window diagonal is at least the distance from any point inside it to the farthest
        // corner, so the circle always covers the screen; 1080 by 1920 gives about 2203.
        float radius = (float) Math.hypot(decorView.getWidth(), decorView.getHeight());
        clearAnimator = ViewAnimationUtils.createCircularReveal(revealView, centerX, centerY, 0.0f, radius);
        clearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearAnimator = null;
                // The coloured view leaves the overlay before the formula is cleared, so nothing
                // stays drawn over the screen after the reveal.
                overlay.remove(revealView);
                clearCallback.onClear();
                setState(CalculatorState.INPUT);
            }
        });
        clearAnimator.start();
    }
}
