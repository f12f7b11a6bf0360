/*
 * Shows one full text chosen by the "type" extra of the launching intent. onCreate applies the
 * saved font-size theme, maps type to a toolbar title, hides the bookmark icon, then opens the
 * database, reads the list for that type, shows the first entry's text and closes the database.
 * The toolbar's up arrow finishes the activity.
 */
package com.norvirel.marathi_katta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.NationalAnthem;

import java.util.ArrayList;

public class FullTextActivity extends AppCompatActivity {

    DatabaseAccess db;

    TextView textView;
    private TextView Title;
    private ImageView imageView;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate and setContentView so the theme's font size applies when the
        // layout inflates.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_text_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        textView = findViewById(R.id.full_text);
        // Callers must pass this extra; if it is absent the value is null and the equals checks
        // below throw.
        final String type = getIntent().getStringExtra("type");
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);

        // Only these five values set title; any other value leaves it null.
        if(type.equals("Rastrageet")) {
            title = getResources().getString(R.string.rashtra_geet_text);
        }
        else if(type.equals("Pasaydan")){
            title = getResources().getString(R.string.pasaydan_text);
        }
        else if(type.equals("Pratidnya")){
            title = getResources().getString(R.string.pratinya_text);
        }
        else if(type.equals("Vandemataram")){
            title = getResources().getString(R.string.vande_mataram_text);
        }
        else if(type.equals("Sanvidhan")){
            title = getResources().getString(R.string.samvidhan_text);
        }

        Title.setText(title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = DatabaseAccess.getInstance(this);
        db.open();
        ArrayList<NationalAnthem> anthems = db.getSingleData(type);
        // Only the first entry is shown; an empty list throws IndexOutOfBoundsException here.
        NationalAnthem anthem = anthems.get(0);
        textView.setText(anthem.text);

        db.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty AppliedTheme or font1 selects FontSizeSmall and font3 selects FontSizeLarge; any
     * other stored value skips setTheme, keeping the manifest theme.
     */
    private void setAppTheme() {
        if(!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                this.setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                this.setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }
        else {
            this.setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }
}
