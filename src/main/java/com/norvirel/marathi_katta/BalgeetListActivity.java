/*
 * Lists every Balgeet record read from the database. onCreate applies the font theme, opens the
 * shared DatabaseAccess, reads the records with getBalgeete and closes the database again. Only
 * after that does it build the toolbar and hand the in-memory list to a BalgeetAdapter. The list
 * is loaded once per creation and is not reloaded when the screen resumes.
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

import com.norvirel.marathi_katta.adapter.BalgeetAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Balgeet;

import java.util.ArrayList;

public class BalgeetListActivity extends AppCompatActivity {
    private TextView Title;
    private ListView balgeet_list;
    DatabaseAccess db;
    private BalgeetAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        db = DatabaseAccess.getInstance(this);
        // Open and close wrap the single read. The adapter works from the returned ArrayList, so
        // nothing here needs the database after close.
        db.open();
        ArrayList<Balgeet> arrayList = db.getBalgeete();
        db.close();
        Title = toolbar.findViewById(R.id.toolbar_text);
        ImageView imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        // The toolbar title is a fixed string resource, not taken from the data, and the bookmark
        // icon is hidden as on the detail screen.
        Title.setText(getResources().getString(R.string.balgeete_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        balgeet_list = findViewById(R.id.mhani_list);
        // Rows are inflated from the suvichar row layout.
        adapter = new BalgeetAdapter(this,R.layout.listview_item_row_suvichar,arrayList);
        balgeet_list.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()==android.R.id.home){
            // Up navigation finishes the activity instead of starting a parent screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void setAppTheme()
    {
        // Same theme choice as the other screens: "font1" or empty gives small, "font3" gives
        // large, and any other value leaves the manifest theme. Unlike the others, the empty case
        // prints nothing.
        if(!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals(""))
        {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            }
            else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }
        else
        {
            setTheme(R.style.FontSizeSmall);
        }
    }
}
