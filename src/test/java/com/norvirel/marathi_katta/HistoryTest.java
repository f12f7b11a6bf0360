/*
 * Each test starts MainActivity and taps home row 5, which HomeActivity maps to the history type,
 * so a TabFragment pager of history tabs replaces home. The first test opens the Shivaji part at
 * row 2, checks the list screen's title and row count, and opens the second story in the pager.
 * The second test switches the pager to tab 1, checks the toolbar title, opens the third Sambhaji
 * story and reads its page.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.norvirel.marathi_katta.sambhaji_maharaj.Sambhaji_MainActivity;
import com.norvirel.marathi_katta.sambhaji_maharaj.Sambhaji_SingleRow;
import com.norvirel.marathi_katta.shivaji_maharaj.ShivajiListActivity;
import com.norvirel.marathi_katta.shivaji_maharaj.ShivajiMainActivity;
import com.norvirel.marathi_katta.shivaji_maharaj.ShivajiSingleRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** History: the Shivaji parts, their lists and pager; the Sambhaji list and pager. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = TestSupport.start(MainActivity.class, null);
        // Row 5 is "history" in HomeActivity's TYPES array.
        TestSupport.tapRow((ListView) main.findViewById(R.id.listView), 5);
    }

    @Test
    public void aShivajiPartListsItsStoriesAndOpensOneInThePager() {
        ListView parts = TestSupport.listOf(main, f -> f instanceof ShivajiMainActivity);
        // The four rows come from the parts array built in ShivajiMainActivity.
        assertEquals(4, parts.getCount());
        // Row 2 sends type 3, the maval part, to ShivajiListActivity.
        TestSupport.tapRow(parts, 2);
        ShivajiListActivity list = TestSupport.follow(main, ShivajiListActivity.class);
        assertEquals("मावळे", TestSupport.text(list, R.id.toolbar_text));
        ListView stories = (ListView) list.findViewById(R.id.listView);
        assertEquals(3, stories.getCount());

        View row = TestSupport.row(stories, 1);
        assertEquals("बाजीप्रभू देशपांडे", TestSupport.text(row, R.id.txt_Quote));
        TestSupport.tap(row);
        ShivajiSingleRow pager = TestSupport.follow(list, ShivajiSingleRow.class);
        View page = TestSupport.currentPage((ViewPager) pager.findViewById(R.id.pager));
        assertEquals("बाजीप्रभूंनी घोडखिंड लढवली.", TestSupport.text(page, R.id.single_sen));
        // page_cnt shows the one-based position over the total, so the second of three stories
        // reads 2/3.
        assertEquals("2/3", TestSupport.text(page, R.id.page_cnt));
    }

    @Test
    public void theSambhajiTabOpensAStoryInThePager() {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Changing the page fires onPageSelected, which sets the title from the history tab array
        // for position 1.
        TestSupport.idle();
        assertEquals("छत्रपती संभाजी महाराज", TestSupport.text(main, R.id.toolbar_text));
        ListView stories = TestSupport.listOf(main, f -> f instanceof Sambhaji_MainActivity);
        TestSupport.tap(TestSupport.row(stories, 2));
        Sambhaji_SingleRow pager = TestSupport.follow(main, Sambhaji_SingleRow.class);
        assertEquals("धर्मवीर", TestSupport.text(pager, R.id.toolbar_text));
        View page = TestSupport.currentPage((ViewPager) pager.findViewById(R.id.pager));
        assertEquals("संभाजीराजांनी शेवटपर्यंत स्वराज्यासाठी संघर्ष केला.", TestSupport.text(page, R.id.single_sen));
    }
}
