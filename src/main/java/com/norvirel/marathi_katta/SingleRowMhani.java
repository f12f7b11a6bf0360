/*
 * Shows the stored sayings in a swipeable pager that opens at the row index passed in the
 * launching intent. onCreate applies the font-size theme before the window is built, installs the
 * toolbar with an up arrow and attaches a listener that copies each selected page into pos. It
 * then calls viewpager, which opens the shared database, loads the list and hands it to the pager
 * adapter. The up arrow finishes the activity.
 */
package com.norvirel.marathi_katta;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.MhaniPagerAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Mhani;

import java.util.ArrayList;


public class SingleRowMhani extends ActionBarActivity {

    ViewPager viewPager;
    /**
     * pos is the index of the page to show: it starts from the intent's "pos" extra and then
     * follows every page selection.
     */
    int pos,tab_pos;
    String type,val;
    DatabaseAccess databaseAccess;
    MhaniPagerAdapter adapter;
    private TextView Title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, because views inflated
        // earlier keep the old style and would not pick up the chosen font size.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_row);

        databaseAccess = DatabaseAccess.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar on the line above has
        // just installed the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // If the extra is absent the default 0 is used, so the pager opens on the first row.
        pos = getIntent().getIntExtra("pos", 0);
        Title.setText(getResources().getString(R.string.mhani_text));
        viewPager = findViewById(R.id.pager);
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                System.out.println("position*"+position);
                // Tracks the visible page so that the field always names the row currently on
                // screen.
                pos = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        viewpager(pos, tab_pos, val);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the activity
        // that started this one.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pos argument, not the field, picks the starting page, and the list is queried fresh on
     * each call.
     */
    void viewpager(int pos, int tab_pos, String val){
        // The database is opened first because getMhani reads through this connection.
        databaseAccess.open();
        ArrayList<Mhani> mhaniList = databaseAccess.getMhani();
        adapter = new MhaniPagerAdapter(getApplicationContext(), mhaniList, pos, type, true);
        viewPager.setAdapter(adapter);
        // This must come after setAdapter, since the pager has no pages before that; ViewPager
        // clamps an index past the end, so pos 10 on a 4-row list shows page 3.
        viewPager.setCurrentItem(pos);
        System.out.println("typearraylist "+mhaniList);
        // true reverses the drawing order of pages while CubeOutTransformer animates each swipe.
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    /**
     * Reads the "AppliedTheme" preference: an empty value or "font1" selects the small style,
     * "font3" the large one, and any other value, such as "font2", sets no theme so the manifest
     * theme stays.
     */
    private void setAppTheme(){
        if (!FirebaseApplication.preferenceGetString("AppliedTheme","").equals("")){
            if (FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font1")){
                setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            }else if (FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font3")){
                setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }else{
            setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network (null) as well as when one exists but is
        // not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
