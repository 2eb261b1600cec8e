/*
 * Each run looks up the ll_serach bar in the activity and starts the flip_icon_in animation on it,
 * so the bar turns back into view.
 */
package com.cyrilix.ocn;

import android.view.animation.AnimationUtils;

import com.price.bch.R;

/**
 * Posted 200 ms into the search bar's flip-out, and flips it back in.
 */
class SearchClearRunnable implements Runnable {
    final SearchCurrencyActivity activity;

    SearchClearRunnable(SearchCurrencyActivity searchCurrencyActivity) {
        this.activity = searchCurrencyActivity;
    }

    @Override
    public void run() {
        // A fresh animation is loaded on every run, with the activity as the context.
        activity.findViewById(R.id.ll_serach).startAnimation(AnimationUtils.loadAnimation(activity, R.anim.flip_icon_in));
    }
}
