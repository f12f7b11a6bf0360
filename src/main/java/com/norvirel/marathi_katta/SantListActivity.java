/*
 * Lists every Sant row loaded from the shared database, reusing the Mhani list layout and its list
 * view id. The toolbar is titled from a string resource and its bookmark icon is hidden. No item
 * click listener is set here. The saved font-size theme is applied before inflation, and the up
 * arrow finishes the screen.
 */
package com.norvirel.marathi_katta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.SantAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Sant;

import java.util.ArrayList;

public class SantListActivity extends AppCompatActivity {
    private ListView sant_list;
    DatabaseAccess db;
    private SantAdapter adapter;
    private TextView Title;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Opened only for the single getSant call and closed right after, so the adapter works on
        // an in-memory list that is not refreshed later.
        db = DatabaseAccess.getInstance(this);
        db.open();
        ArrayList<Sant> temp = db.getSant();
        db.close();
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(getResources().getString(R.string.sant_text));
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The list view is looked up by the mhani_list id because the layout is shared with the
        // Mhani screen.
        sant_list = findViewById(R.id.mhani_list);
        adapter = new SantAdapter(this, R.layout.listview_item_row_suvichar, temp);
        sant_list.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before super.onCreate so the theme applies to inflated views; "font3" gives the large
     * style, while "font1" or nothing saved gives the small one.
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
