/*
 * Shows the full text of one story. The title arrives as the "title" intent extra, is shown in the
 * toolbar and is used as the key for db.getStories, whose result fills the text view. The
 * font-size theme is applied before super.onCreate, and the toolbar's bookmark icon is hidden on
 * this screen.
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

public class StoryFullActivity extends AppCompatActivity {
    DatabaseAccess db;
    TextView full_text;
    private ImageView imageView;
    private TextView Title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_story_activity);
        db = DatabaseAccess.getInstance(this);
        // This is null when the extra is absent, and it is passed unchanged to both setText and
        // getStories.
        String s = getIntent().getStringExtra("title");
        full_text = findViewById(R.id.full_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        // GONE removes the icon from the layout so that it takes up no space in the toolbar.
        imageView.setVisibility(View.GONE);
        Title.setText(s);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Opened just before the query that needs it; the connection is not closed in this class.
        db.open();
        full_text.setText(db.getStories(s));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes this activity, going back to the story list.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An empty "AppliedTheme" or "font1" selects the small style, "font3" the large one; any other
     * value sets no theme and the manifest theme stays.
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
