/*
 * The token task and the start button do not depend on each other, so MainActivity can be opened
 * before onTokenAdded is called.
 */
package com.norvirel.marathi_katta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvirel.marathi_katta.firebaseMessaging.LogToken;

/**
 * Start screen: registers the push token in the background and opens MainActivity from its
 * start button.
 */
public class LauncherActivity extends AppCompatActivity implements LogToken.AddTokenListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // This runs on every onCreate, so an activity that is recreated, for example after
        // rotation, starts another registration.
        new LogToken(this, this).execute();

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LauncherActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onTokenAdded(String message) {
        // The message is only printed to standard output; the screen does not change when the
        // token is stored.
        System.out.println("Token added : " + message);
    }
}
