/*
 * Lists the string array home_sections. A tap builds the fragment for the TYPES entry at the same
 * index, passes that type as the "type" argument, swaps the fragment into content_frame and sets
 * the activity title to the tapped label. The paripath type gets DataFragmentParipath, and every
 * other type goes to TabFragment, which picks its tabs from the same argument. The host must be a
 * MainActivity, and the array must have no more entries than TYPES.
 */
package com.norvirel.marathi_katta.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvirel.marathi_katta.DataFragmentParipath;
import com.norvirel.marathi_katta.MainActivity;
import com.norvirel.marathi_katta.R;

/**
 * Home screen: the app's sections; a tap shows that section in place of home.
 */
public class HomeActivity extends Fragment {

    /** Section types, in the order of R.array.home_sections. */
    private static final String[] TYPES = {"paripath", "jokes1", "sms", "status", "non_veg", "history"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_fragment, container, false);
        final String[] sections = getResources().getStringArray(R.array.home_sections);
        ListView list = rootView.findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.shivaji_listview_item_row, R.id.txt_Quote, sections));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on position 5 builds a TabFragment with type "history"; a position past
                // the end of TYPES throws ArrayIndexOutOfBoundsException.
                Fragment fragment = TYPES[position].equals("paripath") ? new DataFragmentParipath() : new TabFragment();
                Bundle b = new Bundle();
                b.putString("type", TYPES[position]);
                // The arguments are set before the transaction is committed, so the new fragment
                // can read "type" in its onCreateView; the replace is not added to the back stack.
                fragment.setArguments(b);
                ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, fragment).commit();
                ((MainActivity) getActivity()).setTitle(sections[position]);
            }
        });
        return rootView;
    }
}
