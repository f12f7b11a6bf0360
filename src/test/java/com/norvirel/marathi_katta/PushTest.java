/*
 * Exercises LogToken and MyFirebaseMessagingService. execute() registers the Firebase token with
 * the server reached through the rule's proxy settings and reports the outcome to an
 * AddTokenListener. After each getTokenCount() call a record appears under "Tokens" in the
 * Firebase Realtime Database. The tests read that record back with a single-value listener and
 * poll with TestSupport.await, since results come from background threads. Incoming messages go
 * straight to onMessageReceived, and the notification with id 0 is checked for title, text and the
 * intent it opens.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.norvirel.marathi_katta.firebaseMessaging.LogToken;
import com.norvirel.marathi_katta.firebaseMessaging.MyFirebaseMessagingService;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Push token registration (LogToken and the push server stand-in) and incoming push messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Started before and stopped after each test; one test stops it early to make registration
     * fail.
     */
    @Rule
    public final TestSupport.PushServerRule push = new TestSupport.PushServerRule();
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private String keptToken() {
        return new SharedPreferenceManager(app).getString(LogToken.DEVICE_TOKEN);
    }

    /** Runs a registration and returns what its listener is told. */
    private String register() throws Exception {
        // Filled by the listener callback; await polls until it holds a message, and a null
        // message marks a failed registration here.
        final List<String> told = new ArrayList<>();
        new LogToken(new LogToken.AddTokenListener() {
            @Override
            public void onTokenAdded(String message) {
                told.add(message);
            }
        }, app).execute();
        TestSupport.await(() -> !told.isEmpty());
        return told.get(0);
    }

    @Test
    public void aRefusedTokenIsNotKept() throws Exception {
        // An empty token is stored in the firebase_instance_id preferences before registering; the
        // listener then gets null and no token is kept.
        app.getSharedPreferences("firebase_instance_id", 0).edit().putString("token", "").commit();
        assertNull(register());
        assertEquals("", keptToken());
    }

    @Test
    public void withoutTheServerNothingIsKept() throws Exception {
        // With the server stopped, registration gets no answer, so the listener gets null and the
        // stored token stays empty.
        push.server.stop();
        assertNull(register());
        assertEquals("", keptToken());
    }

    private static Object read(String path) throws Exception {
        // Slot 0 holds the snapshot value and slot 1 records that the callback ran. An array is
        // used because the anonymous listener can only capture effectively final locals.
        // onCancelled leaves the flag false, so await ends in a timeout.
        final Object[] value = {null, false};
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(new GenericTypeIndicator<Object>() {
                });
                value[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        TestSupport.await(() -> (Boolean) value[1]);
        return value[0];
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records() throws Exception {
        // The Tokens map's values are copied into a list; the tests index it in write order,
        // relying on the order the snapshot's map returns.
        return new ArrayList<>(((Map<String, Map<String, Object>>) read("Tokens")).values());
    }

    @Test
    public void eachRegistrationKeepsItsOwnRecordOfDeviceAndToken() throws Exception {
        // Granting READ_PHONE_STATE lets the device id be read. Each getTokenCount call then adds
        // its own record, so one call for device-a and two for device-b give three records, not
        // one per device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("device-a");
        new LogToken(null, app).getTokenCount();
        TestSupport.idle();
        assertEquals("device-a", records().get(0).get("deviceid"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), records().get(0).get("token"));

        shadowOf(telephony).setDeviceId("device-b");
        new LogToken(null, app).getTokenCount();
        new LogToken(null, app).getTokenCount();
        TestSupport.idle();
        assertEquals(3, records().size());
        assertEquals("device-a", records().get(0).get("deviceid"));
        assertEquals("device-b", records().get(2).get("deviceid"));

        // With a null device id a fourth record is still written, carrying the token, at index 3.
        shadowOf(telephony).setDeviceId(null);
        new LogToken(null, app).getTokenCount();
        TestSupport.idle();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), records().get(3).get("token"));
    }

    private Notification receive(Map<String, String> data, String body) {
        // A fresh service handles each message. Notifications are read under id 0, so each receive
        // returns the one just posted.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data, body));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(0);
    }

    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aDataMessagePostsItsTitleAndMessageAndOpensTheApp() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "नवे विनोद");
        data.put("message", "आजचे नवे विनोद वाचा");
        Notification notification = receive(data, null);
        assertEquals("नवे विनोद", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("आजचे नवे विनोद वाचा", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LauncherActivity.class.getName(), opens(notification).getComponent().getClassName());

        data.put("title", "");
        // An empty title falls back to the app name as the notification title.
        assertEquals("मराठी कट्टा", receive(data, null).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void anOpenUrlGivesAViewIntentAndAStoreLinkAMarketOne() {
        Map<String, String> data = new HashMap<>();
        data.put("message", "m");
        // An open_url makes the notification open an ACTION_VIEW intent on that URL. A store web
        // link is rewritten to a market: link for the same app id.
        data.put("open_url", "https://example.org/news");
        Intent view = opens(receive(data, null));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/news", view.getDataString());

        data.put("open_url", "https://play.google.com/store/apps/details?id=com.norvirel.daily_paripath");
        assertEquals("market://details?id=com.norvirel.daily_paripath", opens(receive(data, null)).getDataString());
    }

    @Test
    public void aNotificationMessagePostsItsBody() {
        // With an empty data map the notification body becomes the text, and tapping still opens
        // LauncherActivity.
        Notification notification = receive(new HashMap<String, String>(), "नवीन स्टेटस आले आहेत");
        assertEquals("नवीन स्टेटस आले आहेत", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(opens(notification).getComponent().getClassName().endsWith("LauncherActivity"));
    }
}
