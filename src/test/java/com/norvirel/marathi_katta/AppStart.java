/*
 * Drives the real start-up chain under Robolectric with native graphics. It builds the splash
 * activity and waits until it has started another activity, then follows to LauncherActivity and
 * waits until the push server records a registration. It then taps start and follows to
 * MainActivity. After each step, show prints the window's visible texts and renders its decor view
 * into a numbered PNG.
 */
package com.norvirel.marathi_katta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host would: the push server stand-in on loopback behind the proxy
 * setting, then the splash, the launcher and the main screen, printing and saving each screen
 * under target/screens/. Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final TestSupport.PushServerRule push = new TestSupport.PushServerRule();
    /**
     * Counter for the screenshot file names; it is pre-incremented, so the first file is
     * 01-SplashScreenActivity.png.
     */
    private int screens;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void start() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        show(splash);
        // The splash moves on by itself, so the test waits until an outgoing Intent is queued
        // before following it.
        TestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        show(splash);

        LauncherActivity launcher = TestSupport.follow(splash, LauncherActivity.class);
        // LogToken runs in the background from LauncherActivity.onCreate; waiting here means the
        // request has reached the server before the launcher screen is captured.
        TestSupport.await(() -> !push.server.getRegistrations().isEmpty());
        System.out.println("push server registrations: " + push.server.getRegistrations());
        show(launcher);

        TestSupport.tap(launcher.findViewById(R.id.start));
        show(TestSupport.follow(launcher, MainActivity.class));
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
        // The bitmap takes the decor view's laid-out size; a view that has not been measured has
        // width 0, and createBitmap throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // %02d pads the counter, so the third screen is 03-MainActivity.png and the files sort in
        // the order they were captured.
        File file = new File(dir, String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so only texts a
        // user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including buttons with no label, are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
