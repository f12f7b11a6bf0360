/*
 * Wraps a plain ArrayAdapter of titles and puts a click listener on each row view it returns, so
 * the row itself handles the tap.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norvirel.marathi_katta.MainActivity;

/**
 * Rows of the navigation drawer; a tap on a row hands its position to MainActivity.selectItem.
 */
public class DrawerAdapter extends ArrayAdapter<String> {

    public DrawerAdapter(Context context, int layoutResourceId, String[] titles) {
        super(context, layoutResourceId, titles);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // super.getView recycles convertView and fills in its text; the listener is set again on
        // every bind, so it captures the row's current position.
        View row = super.getView(position, convertView, parent);
        // getContext must be a MainActivity; any other context makes the cast throw
        // ClassCastException on tap.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getContext()).selectItem(position);
            }
        });
        return row;
    }
}
