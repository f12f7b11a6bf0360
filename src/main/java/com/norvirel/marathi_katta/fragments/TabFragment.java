/*
 * Maps the "type" argument to an array of tab titles and builds a ViewPager in code with the fixed
 * id R.id.pager. The pager gets a PagerAdapter sized to that array, together with the same type.
 * The page-change listener sets the MainActivity title from the same array, so the tab count and
 * the titles stay in step. Types other than the four named ones, such as non_veg, get a single
 * "18+ Jokes" tab.
 */
package com.norvirel.marathi_katta.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirel.marathi_katta.MainActivity;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.adapter.PagerAdapter;

/**
 * One section's tabs (argument "type") in a pager of PagerAdapter; the title follows the tab.
 */
public class TabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null and must carry "type"; if the type is missing, equals is
        // called on null and throws NullPointerException.
        String type = getArguments().getString("type");
        final String[] tabs;
        if (type.equals("jokes1")) {
            tabs = getResources().getStringArray(R.array.jokes);
        } else if (type.equals("sms")) {
            tabs = getResources().getStringArray(R.array.sms);
        } else if (type.equals("status")) {
            tabs = getResources().getStringArray(R.array.status);
        } else if (type.equals("history")) {
            tabs = getResources().getStringArray(R.array.history);
        } else {
            tabs = new String[]{"18+ Jokes"};
        }
        ViewPager pager = new ViewPager(getActivity());
        // A pager that holds fragments needs a view id to attach them to, so the id is set before
        // the adapter.
        pager.setId(R.id.pager);
        pager.setAdapter(new PagerAdapter(((AppCompatActivity) getActivity()).getSupportFragmentManager(),
                tabs.length, getActivity(), type));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // onPageSelected fires on swipes and on setCurrentItem changes but not for the initial
            // page, so page 0 keeps the title that HomeActivity set.
            @Override
            public void onPageSelected(int position) {
                ((MainActivity) getActivity()).setTitle(tabs[position]);
            }
        });
        return pager;
    }
}
