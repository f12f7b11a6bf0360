/*
 * Fills a CrossPromoAdapter from three string arrays, passed in the order names, packages, images.
 * A tap takes the entry of adapter.app_link at that position and fires ACTION_VIEW on a market
 * details URI built from it. When no installed app handles that URI, the user sees a short toast
 * instead of a crash.
 */
package com.norvirel.marathi_katta.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.adapter.CrossPromoAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The maker's other apps; a tap opens the app's store page.
 */
public class OtherAppsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.data_fragment, container, false);
        // Each resource array is copied into a mutable ArrayList before it is handed to the
        // adapter; entries are expected to line up by index across the three arrays.
        final CrossPromoAdapter adapter = new CrossPromoAdapter(getActivity(),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.other_app_names))),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.other_app_packages))),
                new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.other_app_images))));
        ListView list = rootView.findViewById(R.id.listView);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse("market://details?id=" + adapter.app_link.get(position));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return rootView;
    }
}
