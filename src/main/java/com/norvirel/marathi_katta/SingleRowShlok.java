/*
 * Shows the stored shlok texts one per page in a swipeable pager, starting at the index sent in
 * the intent. onCreate sets the font-size theme before the layout is inflated, installs a toolbar
 * with an up arrow and registers a listener that writes each selected page into pos. viewpager
 * then opens the shared database, reads the texts as plain strings and gives them to
 * ShlokPagerAdapter. Pressing the up arrow finishes the activity.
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

import com.norvirel.marathi_katta.adapter.ShlokPagerAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;


public class SingleRowShlok extends ActionBarActivity {

    ViewPager viewPager;
    /**
     * pos begins as the intent's "pos" extra and is overwritten by every page selection
     * afterwards.
     */
    int pos,tab_pos;
    String type,val;
    DatabaseAccess databaseAccess;
    ShlokPagerAdapter adapter;
    private TextView Title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate so the selected style is in place before any view of
        // single_row is inflated; a theme set afterwards would not restyle those views.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_row);

        databaseAccess = DatabaseAccess.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        setSupportActionBar(toolbar);
        // Safe to dereference only because setSupportActionBar was called just before with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "pos" extra falls back to 0, the first shlok.
        pos = getIntent().getIntExtra("pos", 0);
        Title.setText(getResources().getString(R.string.manache_shlok_text));
        viewPager = findViewById(R.id.pager);
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                System.out.println("position*"+position);
                // Keeps the field equal to the index of the page on screen.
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
        // Matches the toolbar's up arrow; finish closes this screen and returns to the one beneath
        // it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The starting page comes from the pos parameter, which shadows the field; every call queries
     * the list again.
     */
    void viewpager(int pos, int tab_pos, String val){
        // The connection is opened before getShlok, which reads through it.
        databaseAccess.open();
        ArrayList<String> shlokList = databaseAccess.getShlok();
        adapter = new ShlokPagerAdapter(getApplicationContext(), shlokList, pos, type, true);
        viewPager.setAdapter(adapter);
        // Needs the adapter set first, because a pager without an adapter has no pages; ViewPager
        // clamps an out-of-range index, so pos 7 on a 3-item list lands on page 2.
        viewPager.setCurrentItem(pos);
        System.out.println("typearraylist "+shlokList);
        // Passing true reverses the order in which pages are drawn while the cube animation runs
        // between them.
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    /**
     * The "AppliedTheme" preference decides the style: empty or "font1" gives FontSizeSmall,
     * "font3" gives FontSizeLarge, and any other value leaves the theme from the manifest
     * untouched.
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
        // Yields true only if an active network exists and reports a connection; no active network
        // returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
