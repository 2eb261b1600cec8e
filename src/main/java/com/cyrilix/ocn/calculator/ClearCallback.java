/*
 * Both animateClear implementations call onClear exactly once, from their animation's end
 * listener.
 */
package com.cyrilix.ocn.calculator;

/**
 * Called once a clear animation has covered the display, to clear it.
 */
public interface ClearCallback {
    void onClear();
}
