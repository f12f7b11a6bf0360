/*
 * Pages through the user's bookmarked items, which the adapter receives as the list returned by
 * the shared database's getFav, under a toolbar titled from a string resource. The pager opens at
 * the index passed as "pos", and the pos field then tracks the visible page as the user swipes.
 * The saved font-size theme is applied before inflation, and the up arrow finishes the screen.
 */
package com.norvirel.marathi_katta;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.BookmarkViewPagerAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;

public class SingleRowBookmark extends AppCompatActivity {

    ViewPager viewPager;
    PagerAdapter adapter;
    private int pos;
    DatabaseAccess db;
    private TextView Title;
    private ImageView imageView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the chosen style covers the inflated views.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_row);
        db = DatabaseAccess.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        Title.setText(getResources().getString(R.string.bookmark));
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = findViewById(R.id.pager);
        // Overwrites pos with each selected page, so after a swipe pos holds the visible index
        // rather than the starting one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("position*" + position);
                pos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The bookmark list is fetched once here, so bookmark changes made while this screen is
        // open do not refresh the pager.
        adapter = new BookmarkViewPagerAdapter(getApplicationContext(), db.getFav());
        viewPager.setAdapter(adapter);
        // The pager starts at the bookmark that was tapped in the list.
        pos = getIntent().getIntExtra("pos", 0);
        // Called after setAdapter so the requested index maps onto an existing page; ViewPager
        // clamps an index past the end to the last page.
        viewPager.setCurrentItem(pos);
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            System.out.println("Home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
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
}
