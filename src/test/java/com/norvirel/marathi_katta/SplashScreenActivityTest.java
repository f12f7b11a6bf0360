/*
 * Builds SplashScreenActivity and polls until it finishes; by then its progress bar must read 100
 * and the launcher must have been started. TestSupport.await runs the main looper between sleeps,
 * so progress posted from a background thread or a delayed handler can advance while it waits.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void fillsTheBarThenOpensTheLauncher() throws Exception {
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ProgressBar bar = (ProgressBar) splash.findViewById(R.id.progressBar_loading);

        TestSupport.await(splash::isFinishing);

        assertEquals(100, bar.getProgress());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
