/*
 * Shows the full text of one Balgeet item handed over in the launching intent, with its title in
 * the toolbar. onCreate applies the font-size theme from the stored preference before
 * super.onCreate, then fills the text view, hides the toolbar's bookmark icon and enables an up
 * arrow that closes the screen.
 */
package com.norvirel.marathi_katta;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.pojo.Balgeet;

public class BalgeetFullTextActivity extends AppCompatActivity
{
    private TextView textView;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView; otherwise the views
        // are inflated with the default text size.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_story_activity);

        // The caller must put a Balgeet under the "object" extra. If it is absent, the cast yields
        // null and reading balgeet.text throws.
        Balgeet balgeet = (Balgeet) getIntent().getSerializableExtra("object");
        Toolbar toolbar = findViewById(R.id.toolbar);
        textView = findViewById(R.id.full_text);
        textView.setText(balgeet.text);
        TextView Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        Title.setText(balgeet.title);
        setSupportActionBar(toolbar);
        // The built-in action bar title is hidden because toolbar_text already shows the item's
        // title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // The up arrow just finishes this activity, which returns to whatever screen launched
            // it.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    private void setAppTheme()
    {
        // The mapping is: "font1" gives FontSizeSmall, "font3" gives FontSizeLarge, and an empty
        // or unset value gives FontSizeSmall. Any other non-empty value, such as "font2", sets no
        // style, so the manifest theme stays in force.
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
