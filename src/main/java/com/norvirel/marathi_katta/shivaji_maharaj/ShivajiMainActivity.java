/*
 * Shows the four part labels from string resources in a ListView. A tap starts ShivajiListActivity
 * with an int "type" extra derived from the row position. The type is one-based, so the list
 * screen receives a value from 1 to 4, never 0.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvirel.marathi_katta.R;

/**
 * Shivaji tab of the history section: its four parts; a tap lists that part's stories.
 */
public class ShivajiMainActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sambhaji_activity_main, container, false);
        // Row i opens the part of type i + 1: 1 shivaji_maharaj, 2 margdarshak, 3 maval, 4 life.
        String[] parts = {getString(R.string.shivaji_maharaj), getString(R.string.margdarshak),
                getString(R.string.maval), getString(R.string.life)};
        ListView list = rootView.findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.shivaji_listview_item_row, R.id.txt_Quote, parts));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShivajiListActivity.class);
                // Tapping the third row, at position 2, sends type 3, the maval part, whose list
                // the history test expects to hold three stories.
                intent.putExtra("type", position + 1);
                startActivity(intent);
            }
        });
        return rootView;
    }
}
