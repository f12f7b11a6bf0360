/*
 * Pages through the Data rows of one category and tab from the shared database, starting at the
 * position passed in the intent. The intent's "type" picks a string array whose entry at tab_pos
 * minus one becomes the toolbar title, except for "non_veg", which uses a fixed title. When a
 * network connection is available, a placeholder Data is inserted as the second page and the
 * adapter is told so by a flag. The pos field follows the visible page as the user swipes.
 */
package com.norvirel.marathi_katta;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.ViewPagerAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Data;

import java.util.ArrayList;

public class SingleRow extends ActionBarActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    int pos;
    String[] array;
    DatabaseAccess databaseAccess;
    private TextView Title;
    private ImageView imageView;
    String type;
    String val;
    int tab_pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_row);
        databaseAccess = DatabaseAccess.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);

        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Defaults are pos 0 for the first page and tab_pos 1, which makes the title index 0.
        pos = getIntent().getIntExtra("pos", 0);
        type = getIntent().getStringExtra("type");
        val = getIntent().getStringExtra("val");
        tab_pos = getIntent().getIntExtra("tab_pos", 1);

        System.out.println("POSITION " + pos + " TYPE " + type + " TAB POS " + tab_pos + " VAL " + val);

        // The type strings jokes1, sms, status and history each map to their own array; non_veg
        // needs none because its title is fixed.
        if (type.equals("jokes1")) {
            array = getResources().getStringArray(R.array.jokes);
        } else if (type.equals("sms")) {
            array = getResources().getStringArray(R.array.sms);
        } else if (type.equals("status")) {
            array = getResources().getStringArray(R.array.status);
        } else if (type.equals("history")) {
            array = getResources().getStringArray(R.array.history);
        }
        if (!(type.equals("non_veg"))) {
            // tab_pos is one-based: tab_pos 3 shows array[2].
            Title.setText(array[tab_pos - 1]);
        } else {
            Title.setText("18+ Jokes");
        }
        viewPager = findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("position*" + position);
                // Keeps pos in step with the visible page, so it reflects where the user is rather
                // than where the screen started.
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager(pos, tab_pos, val);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The parameters shadow the fields of the same name; tab_pos together with the type field
     * selects the rows, and pos sets the opening page.
     */
    void viewpager(int pos, int tab_pos, String val) {
        databaseAccess.open();
        ArrayList<Data> temp = databaseAccess.getData(type, tab_pos);

        if (isNetworkAvailable()) {
            // Inserting at index 1 shifts every later row up by one: rows r0..r3 become r0,
            // placeholder, r1, r2, r3, so a starting pos of 2 shows r1. ArrayList.add(1, …) also
            // needs at least one row already loaded.
            temp.add(1, new Data("1", "", 1, "a"));
            adapter = new ViewPagerAdapter(getApplicationContext(), temp, pos, type, true);
        } else {
            adapter = new ViewPagerAdapter(getApplicationContext(), temp, pos, type, false);
        }

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos);
        System.out.println("typearraylist " + temp);
        // The true argument draws pages in reverse order, and CubeOutTransformer animates each
        // swipe.
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    private void setAppTheme() {
        //Get the selected font size theme from preference
        if (!(FirebaseApplication.preferenceGetString("AppliedTheme", "").equals(""))) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        } else {                        //No theme saved, use the small font size
            setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }

    /**
     * Returns true only when an active network exists and is connected; a null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

}
