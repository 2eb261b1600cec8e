package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's view helper: k(view) is the view's end padding.
 */
public class bs {

    public static int k(View view) {
        return view.getPaddingEnd();
    }
}
