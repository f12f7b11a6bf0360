/*
 * Shows one page of rows for a category, read from the local database. The "position" and "type"
 * arguments must be supplied. The database is opened, queried, and closed before the adapter is
 * built. When the device is online, a placeholder row is inserted so the adapter can show an ad,
 * and the adapter is told that ads are enabled.
 */
package com.norvirel.marathi_katta.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvirel.marathi_katta.MainActivity;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.adapter.ListAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Data;

import java.util.ArrayList;

public class DataFragment extends Fragment {

    ListView list;
    DatabaseAccess db;
    ArrayList<Data> arrayList = new ArrayList<>();

    private ListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_fragment, container, false);
        // position is zero-based, while the query and the adapter use pos + 1, so position 0 loads
        // page 1.
        int pos = this.getArguments().getInt("position");
        String type = this.getArguments().getString("type");

        // type must be non-null. "non_veg" in any letter case changes the title, which also
        // requires the host activity to be MainActivity.
        if (type.equalsIgnoreCase("non_veg")) {
            ((MainActivity) getActivity()).setTitle("18+ Jokes");
        }

        db = DatabaseAccess.getInstance(getActivity());
        list = rootView.findViewById(R.id.listView);
        db.open();
        arrayList = db.getData(type, pos + 1);
        System.out.println("Arraylist " + arrayList);
        db.close();

        if (isNetworkAvailable()) {
            // placeholder row where the adapter shows an ad
            arrayList.add(1, new Data("", "", 1, "Ad"));
            adapter = new ListAdapter(getActivity(), R.layout.listview_item_row, arrayList, (pos + 1), type, true);
        } else {
            adapter = new ListAdapter(getActivity(), R.layout.listview_item_row, arrayList, (pos + 1), type, false);
        }

        list.setAdapter(adapter);

        System.out.println("type " + type + "pos " + pos);

        return rootView;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Reports only whether an active network is connected; it does not check that the internet
        // is reachable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
