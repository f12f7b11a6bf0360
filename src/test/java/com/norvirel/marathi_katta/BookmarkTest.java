/*
 * Seeds one bookmark before each test. It reads the first row of the status table for tab 2, marks
 * it bookmarked in that table and adds it to the favourites table with the same id, text and type.
 * The first test checks the list row, its share intent, the pager it opens, and that unchecking
 * the box clears both the favourites table and the status row's flag. The second test adds two
 * more bookmarks and removes pages from inside the pager.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Bookmark;
import com.norvirel.marathi_katta.pojo.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The bookmark list, opened from the toolbar icon: list, share, pager and unbookmark. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    private DatabaseAccess db;
    private Data status;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        status = db.getData("status", 2).get(0);
        // Both tables are written because the list reads the favourites, while the status row
        // keeps its own "true"/"false" flag, which the first test checks after the bookmark is
        // removed.
        db.updateBookmark(status.id, "status", "true");
        // The id is a String in Data but an int in addFav, so it must parse as a number.
        db.addFav(Integer.parseInt(status.id), status.text, status.type, "true", "status");
    }

    @Test
    public void listsSharesOpensAndRemovesBookmarks() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.tap(main.findViewById(R.id.bookmark));
        BookmarkActivity bookmarks = TestSupport.follow(main, BookmarkActivity.class);
        ListView list = (ListView) bookmarks.findViewById(R.id.listView);
        // One row is expected because setUp adds exactly one favourite.
        assertEquals(1, list.getCount());
        View row = TestSupport.row(list, 0);
        assertEquals(status.text, TestSupport.text(row, R.id.txt_Quote));

        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(bookmarks).getNextStartedActivity();
        // startsWith allows the share text to carry more after the bookmark text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(status.text));

        TestSupport.tap(row.findViewById(R.id.txt_Quote));
        SingleRowBookmark pager = TestSupport.follow(bookmarks, SingleRowBookmark.class);
        View page = TestSupport.currentPage((ViewPager) pager.findViewById(R.id.pager));
        assertEquals(status.text, TestSupport.text(page, R.id.single_sen));

        ((CheckBox) row.findViewById(R.id.bookmark)).performClick();
        // The row's checkbox removes the bookmark at once: the adapter drops the row, the
        // favourites table empties and the status row's fav flag reads "false" again.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(db.getFav().isEmpty());
        assertEquals("false", db.getData("status", 2).get(0).fav);
    }

    @Test
    public void thePagerOpensAtTheTappedBookmarkAndMovesOnAsPagesAreRemoved() {
        // subList(1, 3) takes the second and third status rows, so together with setUp's row there
        // are three bookmarks, saved in the order 0, 1, 2.
        for (Data row : db.getData("status", 2).subList(1, 3)) {
            db.addFav(Integer.parseInt(row.id), row.text, row.type, "true", "status");
        }
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.tap(main.findViewById(R.id.bookmark));
        BookmarkActivity bookmarks = TestSupport.follow(main, BookmarkActivity.class);
        // Tapping list row 1 must open the pager on that bookmark, which is checked against
        // getFav().get(1).
        TestSupport.tap(TestSupport.row((ListView) bookmarks.findViewById(R.id.listView), 1).findViewById(R.id.txt_Quote));
        ViewPager pager = (ViewPager) TestSupport.follow(bookmarks, SingleRowBookmark.class).findViewById(R.id.pager);
        ArrayList<Bookmark> saved = db.getFav();
        assertEquals(saved.get(1).text, TestSupport.text(TestSupport.currentPage(pager), R.id.single_sen));

        ((CheckBox) TestSupport.currentPage(pager).findViewById(R.id.fav_check)).performClick();
        // The removal takes effect through queued work, so the test idles before it reads the
        // current page.
        TestSupport.idle();
        // After bookmark 1 of three is removed, the pager shows the former bookmark 2, now counted
        // as page 2 of 2.
        assertEquals(saved.get(2).text, TestSupport.text(TestSupport.currentPage(pager), R.id.single_sen));
        assertEquals("2/2", TestSupport.text(TestSupport.currentPage(pager), R.id.page_cnt));

        ((CheckBox) TestSupport.currentPage(pager).findViewById(R.id.fav_check)).performClick();
        TestSupport.idle();
        // Removing that last page moves back to the first bookmark, leaving a single favourite.
        assertEquals(saved.get(0).text, TestSupport.text(TestSupport.currentPage(pager), R.id.single_sen));
        assertEquals(1, db.getFav().size());
    }
}
