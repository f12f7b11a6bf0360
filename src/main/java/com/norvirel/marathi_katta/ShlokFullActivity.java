/*
 * Shows one shloka whose full text arrives as the "text" string extra, under a toolbar with a
 * fixed title and a hidden bookmark icon. A share button sends that same text, followed by a
 * promotional footer, through a plain-text send intent to whatever app the user picks. The saved
 * font-size theme is applied before inflation, and the up arrow closes the screen.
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

import com.norvirel.marathi_katta.database.DatabaseAccess;

public class ShlokFullActivity extends AppCompatActivity {
    private ImageView share;
    DatabaseAccess db;
    private TextView Title;
    TextView full_text;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_item_shlok);
        db = DatabaseAccess.getInstance(this);
        // Final so the anonymous share listener below can capture it; the same string feeds both
        // the displayed body and the shared message.
        final String shlok_text = getIntent().getStringExtra("text");
        full_text = findViewById(R.id.single_sen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        Title = toolbar.findViewById(R.id.toolbar_text);
        imageView = toolbar.findViewById(R.id.bookmark);
        imageView.setVisibility(View.GONE);
        share = findViewById(R.id.share);
        Title.setText(getResources().getString(R.string.manache_shlok_text));
        setSupportActionBar(toolbar);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db.open();
        full_text.setText(shlok_text);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The two leading line breaks separate the shloka from the footer, so the shared
                // message reads as the verse, a blank line, then the promotion.
                String share_link = "\n\n" +
                        "आजचा दिनविशेष व म्हणी जाणून घेण्यासाठी" +
                        " डाउनलोड करा Daily परिपाठ\nhttps://play.google.com/store/apps/details?id=com.norvirel.daily_paripath&referrer=utm_source%3Dshrparipath";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shlok_text + share_link);
                // Any exception from starting the send intent, such as no installed app handling
                // text/plain, is swallowed, so the tap then simply does nothing.
                try {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(shareIntent);
                } catch (Exception ignored) {
                }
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
     * Must precede super.onCreate; a non-empty saved value other than "font1" or "font3" leaves
     * the declared theme in place.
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
