package android.support.v7.view;

/**
 * Stand-in for the support library's action mode, as ActionModeCallback takes it.
 */
public abstract class b {
}
