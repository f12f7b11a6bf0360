/*
 * Shows a scrollable list of Mhani entries read once from the shared database when the screen is
 * created, under a toolbar titled from a string resource with its bookmark icon hidden. The
 * font-size theme from saved preferences is applied before the layout is inflated. Tapping a row
 * plays a short animation on that row. Only when the animation ends is SingleRowMhani started,
 * with the tapped row index as the sole data handed to it. The toolbar's up arrow closes the
 * screen.
 */
package com.norvirel.marathi_katta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.MhaniAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Mhani;

import java.util.ArrayList;

public class MhaniListActivity extends AppCompatActivity {
    ListView mhani_list;
    DatabaseAccess db;
    View list_item_view;
    private MhaniAdapter adapter;
    private TextView Title;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The database is a shared instance, so it is opened just long enough to load all rows and
        // closed again before any view work; the list is a snapshot and is not reloaded while the
        // screen lives.
        db = DatabaseAccess.getInstance(this);
        db.open();
        ArrayList<Mhani> temp = db.getMhani();
        db.close();
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(getResources().getString(R.string.mhani_text));
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mhani_list = findViewById(R.id.mhani_list);
        // The adapter gets the full in-memory list and the same row layout resource that the Sant
        // and Shlok list screens use.
        adapter = new MhaniAdapter(MhaniListActivity.this, R.layout.listview_item_row_suvichar, temp);
        mhani_list.setAdapter(adapter);
        mhani_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Navigation waits for onAnimationEnd, so the pressed row finishes its animation
                // before the next screen opens; position is final so the nested listener can read
                // it.
                Animation animation_btn = AnimationUtils.loadAnimation(MhaniListActivity.this, com.norvirel.marathi_katta.R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The row index goes under "pos", 0 for the first row, counted in the
                        // adapter's order.
                        Intent i = new Intent(getApplicationContext(), SingleRowMhani.class);
                        i.putExtra("pos", position);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation_btn);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run before super.onCreate so the chosen style applies when the layout is inflated.
     * "font1" or no saved value selects the small style and "font3" the large one; any other
     * value, such as "font2", makes no setTheme call and leaves the activity's declared theme.
     */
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

    @Override
    protected void onResume() {

        super.onResume();
    }
}
