/*
 * Fragment that opens DatabaseAccess, reads the Sambhaji_Data list and shows it in a ListView
 * through Sambhaji_ListAdapter. The same list backs the adapter, so its order fixes the position
 * numbers that tapped rows pass on to the detail screen.
 */
package com.norvirel.marathi_katta.sambhaji_maharaj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;

public class Sambhaji_MainActivity extends Fragment {

    ListView list;
    Sambhaji_ListAdapter adapter;
    DatabaseAccess db;
    ArrayList<Sambhaji_Data> storyList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.sambhaji_activity_main, container, false);
        // The database is opened before reading.
        db=DatabaseAccess.getInstance(getActivity());
        db.open();
        storyList= db.getData();
        list=rootView.findViewById(R.id.listView);


        // The row layout must contain txt_Quote, which the adapter looks up for each new row.
        adapter=new Sambhaji_ListAdapter(getActivity(),R.layout.shivaji_listview_item_row,storyList);
        list.setAdapter(adapter);
        return rootView;
    }

}
