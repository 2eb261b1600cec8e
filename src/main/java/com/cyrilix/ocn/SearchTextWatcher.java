/*
 * Only onTextChanged acts; the other two callbacks are empty. Each change updates the activity's
 * isSearching flag and then hands the whole current text to the adapter's filter.
 */
package com.cyrilix.ocn;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the currency grid as the user types. A non-empty search lets the cancel icon act.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchCurrencyActivity activity;

    SearchTextWatcher(SearchCurrencyActivity searchCurrencyActivity) {
        this.activity = searchCurrencyActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting the last character makes the length 0, which sets isSearching back to false.
        activity.isSearching = s.length() > 0;
        // The full text goes over every time, and filter always rebuilds from the complete list,
        // so deleting characters widens the results again.
        activity.adapter.filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
