/*
 * Displays one Sant item in full. The object arrives serialized in the launching intent under the
 * key "object"; its text fills the body and its title replaces the toolbar title, whose bookmark
 * icon is hidden. The saved font-size theme is applied before the layout inflates, and the up
 * arrow closes the screen.
 */
package com.norvirel.marathi_katta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.pojo.Sant;

public class SantFullTextActivity extends AppCompatActivity {


    private TextView textView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_story_activity);
        Intent i = getIntent();
        // The cast requires the sender to have stored a Sant under this key; nothing here reads
        // the database, so the screen shows exactly what the caller passed.
        Sant sant = (Sant) i.getSerializableExtra("object");
        Toolbar toolbar = findViewById(R.id.toolbar);
        textView = findViewById(R.id.full_text);
        textView.setText(sant.text);

        TextView Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(sant.title);
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        // The built-in action bar title is turned off so only the custom toolbar TextView shows
        // the item title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            System.out.println("Home pressed");
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called before super.onCreate so the style is in place for inflation; an empty preference
     * falls back to the small style.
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
