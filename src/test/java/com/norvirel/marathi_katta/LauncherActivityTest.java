/*
 * Starts LauncherActivity while the push server rule is running and waits until a device token is
 * stored through SharedPreferenceManager. It then checks the first registration the server
 * received: the token matches both the Firebase token and the stored one, and the app name,
 * package and version are sent with it. Tapping start must open MainActivity, and launching again
 * must not send a second registration.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import com.norvirel.marathi_katta.firebaseMessaging.LogToken;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public final TestSupport.PushServerRule push = new TestSupport.PushServerRule();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void registersTheTokenOnceKeepsItAndStartsTheMainScreen() throws Exception {
        final LauncherActivity launcher = TestSupport.start(LauncherActivity.class, null);
        final SharedPreferenceManager prefs = new SharedPreferenceManager(launcher);
        // The token is written only after registration completes off the main thread, so the test
        // polls for it rather than reading it at once.
        TestSupport.await(() -> !prefs.getString(LogToken.DEVICE_TOKEN).isEmpty());
        Map<String, String> sent = push.server.getRegistrations().get(0);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.get("device_token"));
        assertEquals(prefs.getString(LogToken.DEVICE_TOKEN), sent.get("device_token"));
        assertEquals("मराठी कट्टा", sent.get("app_name"));
        assertEquals("com.norvirel.marathi_katta", sent.get("package_name"));
        assertEquals("1.0", sent.get("app_version"));

        TestSupport.tap(launcher.findViewById(R.id.start));
        TestSupport.follow(launcher, MainActivity.class);

        TestSupport.start(LauncherActivity.class, null);
        // The sleep gives any repeated registration on a background thread time to reach the
        // server; idle alone runs only the main looper, so without the sleep the count of one
        // could pass too early.
        Thread.sleep(500);
        TestSupport.idle();
        assertEquals(1, push.server.getRegistrations().size());
    }
}
