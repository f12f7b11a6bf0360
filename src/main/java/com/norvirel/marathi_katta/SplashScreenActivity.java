/*
 * Shows a splash screen whose progress bar fills in five steps on a background thread, then opens
 * LauncherActivity and closes itself. The thread is started in onStart, posts every bar update to
 * the UI thread, and onStop blocks until it has finished.
 */
package com.norvirel.marathi_katta;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

public class SplashScreenActivity extends AppCompatActivity {
    private Thread mProgressUpdate;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mProgressBar =
                findViewById(R.id.progressBar_loading);
    }

    @Override
    public void onStart() {
        super.onStart();
        mProgressUpdate = new Thread(new Runnable() {
            @Override
            public void run() {
                // Five steps of 700 ms each take about 3.5 seconds; the bar shows 20, 40, 60, 80
                // and 100.
                for (int progress = 1; progress <=5; progress++) {
                    try {
                        Thread.sleep(700);
                        // A final copy is needed because the anonymous Runnable captures it,
                        // whereas the loop variable keeps changing.
                        final int progress_count = progress * 20;
                        // Views may only be changed on the UI thread, so the update is posted
                        // there instead of being made on this worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressBar.setProgress(progress_count);
                            }
                        });
                        // Launch only after the fifth step, when the bar has been set to 100.
                        if (progress == 5) {
                            launchApp();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop carries on with the next step.
                        e.printStackTrace();
                    }
                }
            }
        }, "ProgressBar Thread");
        mProgressUpdate.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Blocks onStop until the worker's loop finishes, which can take up to the remaining
            // sleeps.
            mProgressUpdate.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void launchApp() {
        Intent startIntent = new Intent(SplashScreenActivity.this, LauncherActivity.class);
        startActivity(startIntent);
        finish();
    }
}
