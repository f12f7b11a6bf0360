/*
 * Exercises the jokes, SMS, status and 18+ tabs the way a user reaches them. Each test taps a home
 * row to open a section, moves its pager to a tab and takes that tab's DataFragment list. It then
 * checks the list against the rows DatabaseAccess returns. TestSupport.reset drops the cached
 * DatabaseAccess and FirebaseDatabase singletons, so the database helpers below open a new
 * instance in each test. Clearing the active network makes lists build without their ad row, so
 * entry counts and positions differ between online and offline tests.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.fragments.DataFragment;
import com.norvirel.marathi_katta.pojo.Bookmark;
import com.norvirel.marathi_katta.pojo.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Jokes, SMS, status and 18+ tabs: rows, the ad row, bookmarks, share, copy and the pager. */
@RunWith(RobolectricTestRunner.class)
public class JokesTest {
    /**
     * Started anew in setUp for each test; openTab and the assertions all read views from this
     * activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = TestSupport.start(MainActivity.class, null);
    }

    /**
     * With no active network info, connectivity checks see no network; the tests call this before
     * opening a tab, so the list is built in its offline form.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Home → section row → tab, as the user goes; returns the tab's list. */
    private ListView openTab(int section, int tab) {
        // The pager belongs to the section screen that replaces the home list, so it is looked up
        // only after this tap.
        TestSupport.tapRow((ListView) main.findViewById(R.id.listView), section);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Idling lets the pager create and lay out the chosen tab's fragment before its list is
        // searched for.
        pager.setCurrentItem(tab);
        TestSupport.idle();
        // The fragment is matched by its "position" argument, so this assumes each DataFragment is
        // given its own pager index.
        return TestSupport.listOf(main, f -> f instanceof DataFragment && f.getArguments().getInt("position") == tab);
    }

    /**
     * getInstance returns the shared helper, which is opened before reading; the rows carry the
     * fav flag as a string, as the bookmark tests compare it.
     */
    private static ArrayList<Data> rows(String table) {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        return db.getDataJokes(table);
    }

    /**
     * Each Bookmark names the table its row came from, which is how the tests tell which tab wrote
     * it.
     */
    private static ArrayList<Bookmark> bookmarks() {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        return db.getFav();
    }

    @Test
    public void aTabListsItsRowsWithTheAdRowAndOpensTheTappedRowInThePager() {
        // Online, section 1 tab 1 counts four entries, and position 1 is the ad row with its
        // AdView GONE; position 2 therefore holds a quote.
        ListView list = openTab(1, 1);
        assertEquals("नवरा बायको", TestSupport.text(main, R.id.toolbar_text));
        assertEquals(4, list.getCount());
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.adView).getVisibility());
        View row = TestSupport.row(list, 2);
        String quote = TestSupport.text(row, R.id.txt_Quote);
        assertTrue(quote.startsWith("नवरा: आज जेवण"));

        // Tapping the quote text opens SingleRow. Its pager starts at the same position 2 and
        // shows the same quote, so list and pager positions line up, ad row included.
        TestSupport.tap(row.findViewById(R.id.txt_Quote));
        SingleRow single = TestSupport.follow(main, SingleRow.class);
        ViewPager pager = (ViewPager) single.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("नवरा बायको", TestSupport.text(single, R.id.toolbar_text));
        assertEquals(quote, TestSupport.text(TestSupport.currentPage(pager), R.id.single_sen));
    }

    @Test
    public void offlineTheListHasNoAdRow() {
        // Offline, section 4 tab 0 counts three entries, because no ad row is inserted.
        goOffline();
        ListView list = openTab(4, 0);
        assertEquals("18+ Jokes", TestSupport.text(main, R.id.toolbar_text));
        assertEquals(3, list.getCount());
    }

    @Test
    public void offlineATabWithoutRowsOpensEmpty() {
        // Every row that getData("non_veg", 1) returns is deleted. The offline tab then has
        // nothing to list, and the zero count shows that nothing else is added to an empty list.
        goOffline();
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        for (Data row : db.getData("non_veg", 1)) {
            db.deleteData(row.id, "non_veg");
        }
        assertEquals(0, openTab(4, 0).getCount());
    }

    @Test
    public void bookmarkingARowMarksItsTableAndAddsItToTheBookmarks() {
        // The bookmark CheckBox toggles. The first click sets fav to "true" on the first sms row
        // and adds one bookmark tagged "sms", and the second click undoes both.
        ListView list = openTab(2, 0);
        ((CheckBox) TestSupport.row(list, 0).findViewById(R.id.bookmark)).performClick();

        assertEquals("true", rows("sms").get(0).fav);
        assertEquals(1, bookmarks().size());
        assertEquals("sms", bookmarks().get(0).table);

        ((CheckBox) TestSupport.row(list, 0).findViewById(R.id.bookmark)).performClick();
        assertEquals("false", rows("sms").get(0).fav);
        assertTrue(bookmarks().isEmpty());
    }

    @Test
    public void aRowIsSharedWithTheAppLinkAndCopiedOnALongPress() {
        // Share starts an ACTION_SEND whose text is the quote, a blank line and then more text;
        // only that prefix is checked here.
        View row = TestSupport.row(openTab(3, 0), 0);
        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(TestSupport.text(row, R.id.txt_Quote) + "\n\n"));

        // A long press on the quote copies exactly the shown text as the clipboard's first item.
        row.findViewById(R.id.txt_Quote).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TestSupport.text(row, R.id.txt_Quote), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void offlineThePagerBookmarksUnderItsOwnTable() {
        goOffline();
        View row = TestSupport.row(openTab(2, 1), 0);
        TestSupport.tap(row.findViewById(R.id.txt_Quote));
        SingleRow single = TestSupport.follow(main, SingleRow.class);
        View page = TestSupport.currentPage((ViewPager) single.findViewById(R.id.pager));
        // The counter "1/3" shows the pager holding three entries, with the tapped first row as
        // page one.
        assertEquals("1/3", TestSupport.text(page, R.id.page_cnt));

        ((CheckBox) page.findViewById(R.id.fav_check)).performClick();
        assertEquals("sms", bookmarks().get(0).table);
        // Bookmarking from the pager writes table "sms" and marks sms row index 3, so this tab's
        // first entry is the fourth row of the sms table.
        assertEquals("true", rows("sms").get(3).fav);

        ((CheckBox) page.findViewById(R.id.fav_check)).performClick();
        assertTrue(bookmarks().isEmpty());
    }
}
