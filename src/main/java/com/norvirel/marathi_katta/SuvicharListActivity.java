/*
 * Shows a scrollable list of suvichar entries read from the database, under a toolbar that shows a
 * title and has its bookmark icon hidden. onCreate first applies a font-size theme, then loads the
 * whole list through DatabaseAccess in one open, read and close sequence, and binds it with
 * SuvicharAdapter. Tapping a row plays a short animation, and when it ends SingleRowSuvichar opens
 * with the tapped index as "pos". The Up button finishes the screen.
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

import com.norvirel.marathi_katta.adapter.SuvicharAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Suvichar;

import java.util.ArrayList;

public class SuvicharListActivity extends AppCompatActivity{

    DatabaseAccess db;
    ListView suvichar_list;
    private SuvicharAdapter adapter;
    private TextView Title;
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the chosen style is in place before any
        // view is inflated from it.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);

        db = DatabaseAccess.getInstance(this);
        // The database stays open only for this single read; after close the screen works from the
        // in-memory list.
        db.open();
        ArrayList<Suvichar> arrayList = db.getSuvichar();
        db.close();

        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(getResources().getString(R.string.suvichar_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        suvichar_list = findViewById(R.id.mhani_list);
        adapter = new SuvicharAdapter(SuvicharListActivity.this, R.layout.listview_item_row_suvichar, arrayList);
        suvichar_list.setAdapter(adapter);
        suvichar_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // The next screen is started in onAnimationEnd rather than here, so the row's
                // animation plays out before navigation; position is final so the listener can
                // capture it.
                Animation animation_btn = AnimationUtils.loadAnimation(SuvicharListActivity.this, R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent i = new Intent(getApplicationContext(), SingleRowSuvichar.class);
                        i.putExtra("pos", position);
                        startActivity(i);
                    }
                });
                view.startAnimation(animation_btn);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up button closes this screen
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        // The item still goes to super, so items other than home get the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Reads the "AppliedTheme" preference: an empty value or "font1" gives FontSizeSmall, "font3"
     * gives FontSizeLarge, and any other value leaves the activity's declared theme unchanged.
     */
    private void setAppTheme() {
        if (!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                setTheme(R.style.FontSizeSmall);
                System.out.println("font1");

            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        } else {
            setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }
}
