/*
 * Shows the user's saved bookmarks in a list. onCreate sets the theme, layout and toolbar and
 * grabs the shared DatabaseAccess. The bookmarks themselves are read in onResume, so the list is
 * rebuilt from the database every time the screen comes back to the front. That way items
 * bookmarked or removed on other screens show up on return.
 */
package com.norvirel.marathi_katta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.adapter.BookmarkAdapter;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Bookmark;

import java.util.ArrayList;

public class BookmarkActivity extends AppCompatActivity {
    private TextView Title;
    DatabaseAccess db;
    private ListView list;
    private ArrayList<Bookmark> bookmarkArrayList;
    private BookmarkAdapter adapter;
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        db = DatabaseAccess.getInstance(this);
        // This is only an empty placeholder; onResume replaces it, so the print below always shows
        // an empty list.
        bookmarkArrayList = new ArrayList<Bookmark>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        Title.setText(getResources().getString(R.string.bookmark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        System.out.println("BOOKMARK ARRAY LIST " + bookmarkArrayList);

        // The ListView is looked up here so onResume, which always runs after onCreate, can attach
        // a fresh adapter to it.
        list = findViewById(R.id.listView);


    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // The database is opened before each read because onResume can run many times during the
        // activity's life.
        db.open();
        bookmarkArrayList = db.getFav();
        // A new adapter is built on every resume from the freshly read list and replaces the
        // previous one.
        adapter = new BookmarkAdapter(this, R.layout.listview_item_row, bookmarkArrayList);
        list.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        if(item.getItemId()==android.R.id.home) {
            System.out.println("Home pressed");
            // Up navigation simply finishes this activity.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void setAppTheme()
    {

        // "font1" or an empty preference gives FontSizeSmall, "font3" gives FontSizeLarge, and any
        // other value sets no style.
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
            System.out.println("else font1");
        }
    }
}
