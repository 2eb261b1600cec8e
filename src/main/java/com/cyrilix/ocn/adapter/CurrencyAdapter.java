/*
 * Backs a RecyclerView of currencies from two lists: allItems, the complete list as given, and
 * shownItems, the subset that binding and counting read. filter rebuilds shownItems from allItems
 * and reports the whole set changed. Each bound row gets its own click listener carrying its item.
 * A click writes that item's code and name to RatePreferences and finishes the activity, so the
 * choice is left in preferences for whatever reads it next.
 */
package com.cyrilix.ocn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrilix.ocn.SearchCurrencyActivity;
import com.cyrilix.ocn.model.CurrencyItem;
import com.cyrilix.ocn.util.RatePreferences;
import com.price.bch.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Grid of currencies. filter keeps those whose code or name holds the search, and shows
 * noDataText when none does. A tap makes the currency the selected one and closes the screen.
 */
public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.CurrencyHolder> {

    private final SearchCurrencyActivity activity;
    /**
     * Kept as passed in; filter only reads it, so every search starts from the full list.
     */
    private final ArrayList<CurrencyItem> allItems;
    /**
     * Starts as a copy of all items, so the whole grid shows before any search.
     */
    private final ArrayList<CurrencyItem> shownItems;
    private final TextView noDataText;

    public CurrencyAdapter(SearchCurrencyActivity activity, ArrayList<CurrencyItem> items, RecyclerView recyclerView, TextView noDataText) {
        this.activity = activity;
        this.allItems = items;
        this.shownItems = new ArrayList<>(items);
        this.noDataText = noDataText;
    }

    public void filter(String search) {
        // Both the query and the item fields are lowercased in the default locale, so "inr"
        // matches "INR" and "rupee" matches "Indian Rupee".
        String query = search.toLowerCase(Locale.getDefault());
        shownItems.clear();
        for (CurrencyItem item : allItems) {
            // An empty query is contained in every string, so clearing the search brings back
            // every item.
            if (item.getShortName().toLowerCase(Locale.getDefault()).contains(query)
                    || item.getLongName().toLowerCase(Locale.getDefault()).contains(query)) {
                shownItems.add(item);
            }
        }
        // noDataText is toggled on every call, so it hides again as soon as one match returns.
        noDataText.setVisibility(shownItems.isEmpty() ? View.VISIBLE : View.GONE);
        // The list can shrink or grow by any amount, so the whole data set is reported changed
        // rather than single positions.
        notifyDataSetChanged();
    }

    @Override
    public CurrencyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(CurrencyHolder holder, int position) {
        CurrencyItem item = shownItems.get(position);
        holder.shortText.setText(item.getShortName());
        holder.longText.setText(item.getLongName());
        // A new listener is set on every bind, so a recycled row always carries the item now at
        // its position.
        holder.itemView.setOnClickListener(new CurrencyClickListener(activity, item));
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    /**
     * Looks up the two text views once, when the row is created, so binding only sets text.
     */
    static class CurrencyHolder extends RecyclerView.ViewHolder {
        final TextView shortText;
        final TextView longText;

        CurrencyHolder(View itemView) {
            super(itemView);
            shortText = itemView.findViewById(R.id.txt_currency_short);
            longText = itemView.findViewById(R.id.txt_currency_long);
        }
    }

    static class CurrencyClickListener implements View.OnClickListener {
        final SearchCurrencyActivity activity;
        final CurrencyItem item;

        CurrencyClickListener(SearchCurrencyActivity activity, CurrencyItem item) {
            this.activity = activity;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            // The choice is written through a new RatePreferences built on the activity.
            RatePreferences preferences = new RatePreferences(activity);
            preferences.setCountry(item.getShortName());
            preferences.setCountryFull(item.getLongName());
            // Finishing right after the two writes closes the screen with both code and name
            // already saved.
            activity.finish();
        }
    }
}
