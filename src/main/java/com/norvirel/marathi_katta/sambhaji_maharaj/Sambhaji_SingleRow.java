/*
 * Detail screen that pages through the stories with a cube transition, starting at the position
 * chosen in the list. It reads "pos" and "title" from the launching Intent, loads the list again
 * from DatabaseAccess and hands it to Sambhaji_ViewPagerAdapter. The toolbar text starts as the
 * passed title. The page-change listener then keeps it in step with the selected page.
 */
package com.norvirel.marathi_katta.sambhaji_maharaj;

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

public class Sambhaji_SingleRow extends AppCompatActivity {

    private ArrayList<Sambhaji_Data> data;
    ViewPager viewPager;
    PagerAdapter adapter;
    DatabaseAccess db;
    Toolbar toolbar;
    TextView textView;
    String title;
    int pos;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shivaji_single_row);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //initializing variables
        db=DatabaseAccess.getInstance(this);
        toolbar = findViewById(R.id.toolbar);
        textView = toolbar.findViewById(R.id.toolbar_text);
        imageView=toolbar.findViewById(R.id.bookmark);
        // The bookmark icon in the shared toolbar is hidden on this screen.
        imageView.setVisibility(View.GONE);
        viewPager=findViewById(R.id.pager);
        // pos defaults to 0 when the extra is absent, so the pager then opens on the first story.
        pos=getIntent().getIntExtra("pos",0);
        title=getIntent().getStringExtra("title");
        db.open();
        data= db.getData();
        textView.setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // data is the same list given to the adapter, so the page position and the
                        // list index match. For example, page 3 sets the toolbar to the title of
                        // data.get(3).
                        Sambhaji_Data d=data.get(position);
                        textView.setText(d.title);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                }
        );
        adapter=new Sambhaji_ViewPagerAdapter(getApplicationContext(),data);
        viewPager.setAdapter(adapter);
        // This runs after the adapter is set, because the position is only meaningful once the
        // pager knows how many pages there are.
        viewPager.setCurrentItem(pos);
        viewPager.setPageTransformer(true, new CubeOutTransformer());

    }
}
