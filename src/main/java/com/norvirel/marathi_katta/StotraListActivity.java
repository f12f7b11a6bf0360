/*
 * Lists the stotra entries from the database with SantAdapter, reusing the mhani_list layout. The
 * rows are read into a list and the database is closed before any view is set up. The font-size
 * theme is applied before super.onCreate, the toolbar's bookmark icon is hidden, and the up arrow
 * finishes the activity.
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

public class StotraListActivity extends AppCompatActivity {
    DatabaseAccess db;
    private TextView Title;
    private ListView sant_list;
    private SantAdapter adapter;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhani_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        db = DatabaseAccess.getInstance(this);
        // Open, read and close are done in one place, so the connection is only held for the
        // getStotra query.
        db.open();
        ArrayList<Sant> arrayList = db.getStotra();
        db.close();
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        // The bookmark icon is hidden because this list screen offers no bookmarking.
        imageView.setVisibility(View.GONE);
        Title.setText(getResources().getString(R.string.stotra_text));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sant_list = findViewById(R.id.mhani_list);
        // Each row uses the listview_item_row_suvichar layout, and the data is the list already
        // read above.
        adapter = new SantAdapter(this, R.layout.listview_item_row_suvichar, arrayList);
        sant_list.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow shown by setDisplayHomeAsUpEnabled arrives as android.R.id.home.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * From the "AppliedTheme" preference, an empty value or "font1" gives FontSizeSmall and
     * "font3" gives FontSizeLarge; an unknown value such as "font2" keeps the theme declared in
     * the manifest.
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


}
