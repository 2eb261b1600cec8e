package android.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the support library's action mode callback, as ActionModeCallback implements it.
 */
public interface c {
    boolean a(b actionMode, Menu menu);

    boolean b(b actionMode, Menu menu);

    boolean a(b actionMode, MenuItem item);

    void a(b actionMode);
}
