/*
 * Shows the titles of one set of entries, chosen by the integer "type" extra, which defaults to 1.
 * The entries come from DatabaseAccess.getDataShivaji(type), and the same type picks the toolbar
 * heading. ShivajiListAdapter also receives the type, so a tapped row can open the pager on the
 * same set.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;

import java.util.ArrayList;

public class ShivajiListActivity extends AppCompatActivity {
    ListView list;
    ArrayList<ShivajiData> arrayList=new ArrayList<ShivajiData>();
    private ShivajiListAdapter adapter;
    DatabaseAccess db;
    int type;
    Toolbar toolbar;
    private ImageView imageView;
    TextView textView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate and setContentView, or the inflated views keep
        // the activity's default style.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shivaji_list_activity);

        db=DatabaseAccess.getInstance(this);
        type=getIntent().getIntExtra("type",1);



        toolbar = findViewById(R.id.toolbar);
        textView=toolbar.findViewById(R.id.toolbar_text);
        imageView=toolbar.findViewById(R.id.bookmark);
        // The shared toolbar layout has a bookmark icon, which this screen hides.
        imageView.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because textView carries the heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The database is opened before any getDataShivaji call.
        db.open();
        // Every branch runs the same query, and only the heading differs: types 1, 2 and 4 each
        // have their own string, and any other value, such as 3, gets the maval heading.
        if(type==1) {
            arrayList = db.getDataShivaji(type);
            textView.setText(R.string.shivaji_maharaj);
        }
        else if(type==2){
            arrayList = db.getDataShivaji(type);
            textView.setText(R.string.margdarshak);
        }
        else if(type==4){
            arrayList = db.getDataShivaji(type);
            textView.setText(R.string.life);
        }
        else {
            arrayList = db.getDataShivaji(type);

            textView.setText(R.string.maval);
        }





        list = findViewById(R.id.listView);


        adapter = new ShivajiListAdapter(this, R.layout.shivaji_listview_item_row, arrayList, type);

        list.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        finish();

    }
    /**
     * Reads the saved AppliedTheme preference: empty or "font1" gives FontSizeSmall, "font3" gives
     * FontSizeLarge, and any other non-empty value makes no setTheme call at all.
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
