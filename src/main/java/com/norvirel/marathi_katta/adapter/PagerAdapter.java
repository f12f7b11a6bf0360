/*
 * Supplies one fragment per page of a tabbed pager and picks the fragment class from the type
 * string given at construction. For type "history", page 0 gets a ShivajiMainActivity and page 1
 * gets a Sambhaji_MainActivity. Any other type gets a DataFragment on every page. Each new
 * fragment receives a Bundle holding the type and its own position, and reads its content choice
 * from those. The page count is the tab count passed in, and the superclass saves and restores
 * fragment state as pages leave and return.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.norvirel.marathi_katta.fragments.DataFragment;
import com.norvirel.marathi_katta.sambhaji_maharaj.Sambhaji_MainActivity;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;
import com.norvirel.marathi_katta.shivaji_maharaj.ShivajiMainActivity;

public class PagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Page count returned by getCount, fixed at construction.
     */
    int mNumOfTabs;
    Activity activity;
    String type;
    SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
    SharedPreferenceManager sfm;
    public PagerAdapter(FragmentManager fm, int NumOfTabs, Activity activity, String type) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Under "history", a fragment is built only for positions 0 and 1.
        if (type.equals("history")){
            if (position == 0) {
                fragment = new ShivajiMainActivity();

                //pass data to fragment

                Bundle b = new Bundle();
                b.putString("type",type);
                b.putInt("position",position);

                fragment.setArguments(b);
            }else if (position == 1) {
                fragment = new Sambhaji_MainActivity();

                //pass data to fragment
                Bundle b = new Bundle();
                b.putString("type",type);
                b.putInt("position",position);

                fragment.setArguments(b);
            }

        }else{
            System.out.println("** adapter position "+position);
            // All pages of other types share one fragment class, so the "position" argument is
            // what sets them apart; for example, the third tab gets position 2.
            fragment = new DataFragment();

            //pass data to fragment
            Bundle b = new Bundle();
            b.putString("type",type);
            b.putInt("position",position);

            fragment.setArguments(b);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops any fragment held for this position before the superclass removes the fragment and
        // keeps its saved state.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
