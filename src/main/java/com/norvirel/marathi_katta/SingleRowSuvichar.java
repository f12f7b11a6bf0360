/*
 * Displays the stored suvichar entries in a swipeable pager, opening at the index passed through
 * the intent. onCreate applies the saved font-size theme ahead of inflation, sets up the toolbar
 * with an up arrow and adds a listener that stores each newly selected page in pos. viewpager
 * opens the shared database, loads the Suvichar rows and passes them to SuvicharPagerAdapter, and
 * then positions the pager. The up arrow ends the activity.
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

import com.norvirel.marathi_katta.adapter.SuvicharPagerAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Suvichar;

import java.util.ArrayList;


public class SingleRowSuvichar extends ActionBarActivity {

    ViewPager viewPager;
    /**
     * pos holds the page index: first the intent's "pos" extra, then whichever page the user last
     * selected.
     */
    int pos,tab_pos;
    String type,val;
    DatabaseAccess databaseAccess;
    SuvicharPagerAdapter adapter;
    private TextView Title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate because the theme must be set before the layout is inflated;
        // changing it later would leave the existing views in the old font size.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_row);

        databaseAccess = DatabaseAccess.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        setSupportActionBar(toolbar);
        // Non-null because the toolbar was made the support action bar on the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a "pos" extra the value is 0 and the first suvichar is shown.
        pos = getIntent().getIntExtra("pos", 0);
        Title.setText(getResources().getString(R.string.suvichar_text));
        viewPager = findViewById(R.id.pager);
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                System.out.println("position*"+position);
                // Updates the field on each selection so it names the page now visible.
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
        // The home id is the up arrow turned on in onCreate; finish returns to the calling screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses its pos parameter, which hides the field of the same name, as the starting page; the
     * data is reloaded from the database each time.
     */
    void viewpager(int pos, int tab_pos, String val){
        // Opened before getSuvichar because that query runs on this connection.
        databaseAccess.open();
        ArrayList<Suvichar> suvicharList = databaseAccess.getSuvichar();
        adapter = new SuvicharPagerAdapter(getApplicationContext(), suvicharList, pos, type, true);
        viewPager.setAdapter(adapter);
        // Called after setAdapter because the pager only has pages once it has an adapter; an
        // index past the end is clamped, so pos 9 with 5 rows opens page 4.
        viewPager.setCurrentItem(pos);
        System.out.println("typearraylist "+suvicharList);
        // The true flag draws the pages in reverse order while the cube transformer animates the
        // swipe.
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    /**
     * Picks the style from the "AppliedTheme" preference: empty or "font1" means small, "font3"
     * means large, and an unrecognised value applies nothing, keeping the manifest theme.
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
        // False both when there is no active network at all and when the active one is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
