/*
 * Pages through every entry of one type, starting at the entry tapped in the list. It reads pos,
 * title and type from the intent, reloads getDataShivaji(type) and hands the list to
 * ShivajiViewPagerAdapter. A page-change listener keeps the toolbar heading equal to the current
 * entry's title. The screen is kept on while this window is showing.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.CubeOutTransformer;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;

public class ShivajiSingleRow extends AppCompatActivity {
    ViewPager viewPager;
    PagerAdapter adapter;
    private ArrayList<ShivajiData> data;
    int type,pos;
    DatabaseAccess db;
    Toolbar toolbar;
    private ImageView imageView;
    TextView textView;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shivaji_single_row);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        db=DatabaseAccess.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        textView=toolbar.findViewById(R.id.toolbar_text);
        imageView=toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);


        viewPager = findViewById(R.id.pager);

        // Missing extras give pos 0 and type 1, and title is then null, which shows an empty
        // heading.
        pos=getIntent().getIntExtra("pos",0);
        title=getIntent().getStringExtra("title");
        type=getIntent().getIntExtra("type",1);
        db.open();
        data=db.getDataShivaji(type);
        textView.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // onPageSelected indexes the same data list the adapter pages through, so position N
        // always names the entry on page N.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ShivajiData d = data.get(position);
                textView.setText(d.title);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter receives the application context and uses it both to inflate pages and for
        // its setTheme call.
        adapter = new ShivajiViewPagerAdapter(getApplicationContext(), data);
        viewPager.setAdapter(adapter);
        // Jumps to the tapped entry, so pos 2 opens on the third page.
        viewPager.setCurrentItem(pos);
        // true asks the pager to draw pages in reverse order while CubeOutTransformer moves them.
        viewPager.setPageTransformer(true, new CubeOutTransformer());

    }
}
