/*
 * Installs, in its constructor, a transformer that pins the page scrolling off to the left and
 * fades it. position is each page's offset from the current one in page widths, so -0.5 means half
 * scrolled off.
 */
package com.cyrilix.ocn.calculator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * A ViewPager that moves its pages with ViewHelper: the page being left stays in place and fades
 * while the next one slides over it.
 */
public class NineOldViewPager extends ViewPager {

    public NineOldViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps normal drawing order, so the page coming in from the right draws above the
        // pinned one.
        setPageTransformer(false, new PinningPageTransformer());
    }

    static class PinningPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < 0.0f) {
                // Shifting by width times -position cancels the pager's own scroll: at -0.25 the
                // page moves a quarter width right and so stays where it was.
                ViewHelper.setTranslationX(page, page.getWidth() * -position);
                // Alpha follows the scroll, 0.75 at -0.25; the clamp at 0 covers pages further
                // left than -1, which would give negative alpha.
                ViewHelper.setAlpha(page, Math.max(1.0f + position, 0.0f));
            } else {
                // Pages at or right of the current one are reset, so a page coming back from the
                // left is neither shifted nor faded.
                ViewHelper.setTranslationX(page, 0.0f);
                ViewHelper.setAlpha(page, 1.0f);
            }
        }
    }
}
