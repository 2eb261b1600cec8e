/*
 * Supplies an adapter that hands back the pager's own children: the count is the child count and
 * each position returns the child at that index. The pages are therefore whatever the layout nests
 * inside the pager, in layout order. The adapter is installed only after inflation, once those
 * children exist.
 */
package com.cyrilix.ocn.calculator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The keypad's pager. Its pages are its own children, as the layout declares them.
 */
public class CalculatorPadViewPager extends NineOldViewPager {

    public CalculatorPadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set here rather than in the constructor because the children from the layout are added
        // only as inflation finishes.
        setAdapter(new ChildPagesAdapter());
    }

    class ChildPagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getChildCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return getChildAt(position);
        }

        /**
         * The pages are the pager's children and stay in it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity is enough because instantiateItem returns the page view itself as the key.
            return view == object;
        }
    }
}
