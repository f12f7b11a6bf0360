/*
 * Lists the shlokas, loaded from the shared database as plain strings, in the layout shared with
 * the Mhani and Sant lists, under a toolbar with a fixed title and a hidden bookmark icon. Tapping
 * a row animates it. Once the animation ends, SingleRowShlok is started with the tapped index
 * under "pos", so the detail screen receives only a position. The font-size theme from preferences
 * is applied before inflation, and the up arrow finishes the screen.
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

import com.norvirel.marathi_katta.adapter.ShlokAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class ShlokListActivity extends AppCompatActivity {
    private ListView sant_list;
    DatabaseAccess db;
    private ShlokAdapter adapter;
    private TextView Title;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The shared database instance is opened only around getShlok and closed before the views
        // are built; the loaded strings are not reloaded while the screen lives.
        db = DatabaseAccess.getInstance(this);
        db.open();
        ArrayList<String> temp = db.getShlok();
        db.close();
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(getResources().getString(R.string.manache_shlok_text));
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sant_list = findViewById(R.id.mhani_list);
        adapter = new ShlokAdapter(this, R.layout.listview_item_row_suvichar, temp);
        sant_list.setAdapter(adapter);
        sant_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A fresh animation is loaded per tap and run on the tapped row view; the intent
                // is built only in onAnimationEnd, so navigation is delayed by the animation's
                // length.
                Animation animation_btn = AnimationUtils.loadAnimation(ShlokListActivity.this, R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The intent is built from the application context; position is the
                        // adapter index, so the first shloka sends 0.
                        Intent i = new Intent(getApplicationContext(), SingleRowShlok.class);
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
     * Invoked ahead of super.onCreate so the style takes effect; for example, a saved "font3"
     * picks FontSizeLarge and an empty value picks FontSizeSmall.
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
}
