/*
 * Refuses every text action mode. Returning false from onCreateActionMode makes Android abort the
 * mode, so no selection menu appears, and the other callbacks also report nothing handled.
 */
package com.cyrilix.ocn.calculator;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * A text action mode callback that allows no actions.
 */
final class ActionModeCallback implements ActionMode.Callback {
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        return false;
    }

    public void onDestroyActionMode(ActionMode actionMode) {
        // Do nothing.
    }
}
