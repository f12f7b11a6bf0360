package com.norvirel.marathi_katta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norvirel.marathi_katta.database.DatabaseAccess;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import pushserver.PushServer;

/** Helpers shared by the tests: fresh singletons, the main looper, started activities. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Forgets the static singletons the app keeps, so each test starts from a new install. */
    public static void reset() throws Exception {
        // The names must match the private static fields. If a field is renamed, every test fails
        // with NoSuchFieldException.
        clear(DatabaseAccess.class, "instance");
        clear(com.google.firebase.database.FirebaseDatabase.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null because the field is static.
        field.set(null, null);
    }

    /**
     * The push server stand-in on loopback, with Java's proxy setting pointed at it for the test.
     */
    public static class PushServerRule extends org.junit.rules.ExternalResource {
        public PushServer server;

        @Override
        protected void before() throws Exception {
            // Port 0 picks a free port, and the real port is read back for the proxy setting.
            server = new PushServer(0);
            server.start();
            // HTTP clients that honour the Java proxy properties send their requests to the local
            // server instead of the network.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }

        @Override
        protected void after() {
            server.stop();
            // Cleared afterwards so later tests do not route through a stopped server.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 50 ms, about 10 seconds. Each round runs the main looper so
        // callbacks posted by background threads get to run.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition met during the last round still passes.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
        idle();
    }

    /** Runs the main looper, letting press animations finish. */
    public static void idle() {
        // Advances the looper clock by one second, so press animations and short posted delays
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view and lets its animation end. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start and resume and lays out the views, so findViewById works on
        // the result.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The row at a position of a list that has been laid out on screen. */
    public static View row(android.widget.AbsListView list, int position) {
        // setSelection scrolls the row into view. Children exist only for visible rows, so the
        // index is offset by the first visible position: position 5 with 3 first visible is child
        // 2.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list row as the user does, through the list's item click. */
    public static void tapRow(android.widget.AbsListView list, int position) {
        // The id is taken from the adapter, so item-click listeners receive the real id.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The list of the first fragment of the activity that matches, such as a pager's tab. */
    public static android.widget.ListView listOf(Activity activity, java.util.function.Predicate<android.app.Fragment> which) {
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            if (which.test(f)) {
                return (android.widget.ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no such fragment");
    }

    /** The page a pager shows now. */
    public static View currentPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the child whose left edge equals the pager's scroll offset. Pages
            // keep their laid-out positions while the pager scrolls.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The text of a TextView found by id under a view. */
    public static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Reports the intent actually found, or null, so a failure shows what started instead.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return start(type, next);
    }
}
