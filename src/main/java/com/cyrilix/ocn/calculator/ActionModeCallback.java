package com.cyrilix.ocn.calculator;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A text action mode callback that allows no actions.
 */
final class ActionModeCallback implements android.support.v7.view.c {
    /**
     * Every boolean method returns false and the void one does nothing. With no fields, one
     * instance can be shared.
     */
    public boolean a(android.support.v7.view.b actionMode, Menu menu) {
        return false;
    }

    public boolean b(android.support.v7.view.b actionMode, Menu menu) {
        return false;
    }

    public boolean a(android.support.v7.view.b actionMode, MenuItem item) {
        return false;
    }

    public void a(android.support.v7.view.b actionMode) {
        // Do nothing.
    }
}
