package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base. Nothing the app calls on it needs more than
 * android.app.Activity.
 */
public class u extends Activity {
}
