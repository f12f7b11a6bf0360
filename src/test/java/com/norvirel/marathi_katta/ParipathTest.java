/*
 * Opens the परिपाठ page (home row 0) in setUp and follows each of its links into the screen it
 * opens. These include lists that open a pager at the tapped row, full-text screens, the
 * expandable stories list, and the song, saint and hymn lists. Screens are started with
 * TestSupport.follow, which fails unless the last intent the page fired names the expected class.
 * The date test builds the expected text from the calendar using Devanagari digits and MONTHS. It
 * checks the page again under a Marathi default locale to show the shown date is the same.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/** The परिपाठ page: the date, its lists and pagers, the full texts and the stories. */
@RunWith(RobolectricTestRunner.class)
public class ParipathTest {
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11 for December.
     */
    private static final String[] MONTHS = {"जानेवारी", "फेब्रुवारी", "मार्च", "एप्रिल", "मे", "जून",
            "जुलै", "ऑगस्ट", "सप्टेंबर", "ऑक्टोबर", "नोव्हेंबर", "डिसेंबर"};
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = TestSupport.start(MainActivity.class, null);
        // Every test starts on the page; the date test calls setUp again so the page is rebuilt
        // under the new locale.
        TestSupport.tapRow((ListView) main.findViewById(R.id.listView), 0);
    }

    /** Taps a link of the page and starts the screen it opens. */
    private <T extends Activity> T open(int link, Class<T> screen) {
        TestSupport.tap(main.findViewById(link));
        return TestSupport.follow(main, screen);
    }

    /**
     * The number is zero-padded to the width, and each ASCII digit is then moved by its distance
     * from '0' onto '०', since Devanagari digits are consecutive code points; 7 with width 2 gives
     * "07", then "०७".
     */
    private static String marathiDigits(int number, int width) {
        StringBuilder digits = new StringBuilder();
        for (char c : String.format("%0" + width + "d", number).toCharArray()) {
            digits.append((char) ('०' + (c - '0')));
        }
        return digits.toString();
    }

    /**
     * Reads single_sen from whichever pager child is scrolled into view, which is the page the
     * user sees.
     */
    private static String shownPage(Activity pagerScreen) {
        return TestSupport.text(TestSupport.currentPage((ViewPager) pagerScreen.findViewById(R.id.pager)), R.id.single_sen);
    }

    @Test
    public void theDateIsTodayInMarathiDigitsAndMonthWhateverTheLocale() throws Exception {
        Calendar today = Calendar.getInstance();
        assertEquals("परिपाठ", TestSupport.text(main, R.id.toolbar_text));
        // Built once before the locale switch and reused after it, so the page is held to the same
        // text under both locales.
        String date = marathiDigits(today.get(Calendar.DAY_OF_MONTH), 2) + " " + MONTHS[today.get(Calendar.MONTH)]
                + " " + marathiDigits(today.get(Calendar.YEAR), 4);
        assertEquals(date, TestSupport.text(main, R.id.txt_date));

        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("mr", "IN"));
        // The finally block restores the default locale, so later tests in the same JVM are not
        // run under Marathi.
        try {
            setUp();
            assertEquals(date, TestSupport.text(main, R.id.txt_date));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void mhaniSuvicharAndShlokListsOpenTheTappedRowInTheirPagers() {
        // All three lists use the id mhani_list, and the tapped row index is the page each pager
        // opens on.
        MhaniListActivity mhani = open(R.id.txt_mhani, MhaniListActivity.class);
        TestSupport.tapRow((ListView) mhani.findViewById(R.id.mhani_list), 1);
        assertEquals("थेंबे थेंबे तळे साचे.", shownPage(TestSupport.follow(mhani, SingleRowMhani.class)));

        SuvicharListActivity suvichar = open(R.id.txt_suvichar, SuvicharListActivity.class);
        TestSupport.tapRow((ListView) suvichar.findViewById(R.id.mhani_list), 2);
        assertEquals("शिक्षण हे वाघिणीचे दूध आहे.", shownPage(TestSupport.follow(suvichar, SingleRowSuvichar.class)));

        ShlokListActivity shlok = open(R.id.txt_shlok, ShlokListActivity.class);
        TestSupport.tapRow((ListView) shlok.findViewById(R.id.mhani_list), 0);
        assertEquals("मना सज्जना भक्तिपंथेचि जावे।", shownPage(TestSupport.follow(shlok, SingleRowShlok.class)));
    }

    @Test
    public void eachOfTheFiveTextsShowsItsOwnText() {
        // links and starts are parallel arrays. Each text screen's title must equal its link's own
        // text on the page.
        int[] links = {R.id.txt_rashtrageet, R.id.txt_pasaydan, R.id.txt_pratidnya, R.id.txt_vande_mataram, R.id.txt_sanvidhan};
        String[] starts = {"जन गण मन", "आता विश्वात्मके", "भारत माझा देश", "वंदे मातरम्", "आम्ही, भारताचे लोक"};
        for (int i = 0; i < links.length; i++) {
            FullTextActivity text = open(links[i], FullTextActivity.class);
            assertEquals(TestSupport.text(main, links[i]), TestSupport.text(text, R.id.toolbar_text));
            assertTrue(TestSupport.text(text, R.id.full_text).startsWith(starts[i]));
        }
    }

    @Test
    public void aStoryTitleOpensThatStory() {
        StoriesList stories = open(R.id.txt_goshti, StoriesList.class);
        ExpandableListView groups = (ExpandableListView) stories.findViewById(R.id.lvExp);
        // Seven groups are shown collapsed. Expanding group 3 inserts its children directly after
        // it, so flat position 4 is the first story of group 3.
        assertEquals(7, groups.getCount());
        groups.expandGroup(3);
        TestSupport.idle();
        TestSupport.tap(TestSupport.row(groups, 4));
        StoryFullActivity story = TestSupport.follow(stories, StoryFullActivity.class);
        assertEquals("माकड आणि मगर", TestSupport.text(story, R.id.toolbar_text));
        assertTrue(TestSupport.text(story, R.id.full_text).startsWith("हुशार माकडाने"));
    }

    @Test
    public void balgeetSantAndStotraRowsOpenTheirOwnText() {
        // Row 1 of the song list, row 2 of the saints and row 0 of the hymns are opened; hymn rows
        // open SantFullTextActivity as well.
        BalgeetListActivity balgeet = open(R.id.txt_balgeet, BalgeetListActivity.class);
        TestSupport.tap(TestSupport.row((ListView) balgeet.findViewById(R.id.mhani_list), 1));
        BalgeetFullTextActivity song = TestSupport.follow(balgeet, BalgeetFullTextActivity.class);
        assertEquals("ये रे ये रे पावसा", TestSupport.text(song, R.id.toolbar_text));
        assertEquals("ये रे ये रे पावसा, तुला देतो पैसा.", TestSupport.text(song, R.id.full_text));

        SantListActivity sant = open(R.id.txt_sant, SantListActivity.class);
        TestSupport.tap(TestSupport.row((ListView) sant.findViewById(R.id.mhani_list), 2));
        SantFullTextActivity saint = TestSupport.follow(sant, SantFullTextActivity.class);
        assertEquals("संत नामदेव", TestSupport.text(saint, R.id.toolbar_text));
        assertTrue(TestSupport.text(saint, R.id.full_text).startsWith("संत नामदेवांनी"));

        StotraListActivity stotra = open(R.id.txt_stotra, StotraListActivity.class);
        TestSupport.tap(TestSupport.row((ListView) stotra.findViewById(R.id.mhani_list), 0));
        SantFullTextActivity hymn = TestSupport.follow(stotra, SantFullTextActivity.class);
        assertEquals("गणपतीची आरती", TestSupport.text(hymn, R.id.toolbar_text));
        assertEquals("सुखकर्ता दुखहर्ता वार्ता विघ्नाची।", TestSupport.text(hymn, R.id.full_text));
    }

    @Test
    public void theShlokScreenShowsAndSharesItsText() {
        // Built directly with a "text" extra instead of through the page. Sharing must start with
        // that text followed by a blank line.
        Intent intent = new Intent(main, ShlokFullActivity.class).putExtra("text", "प्रभाते मनी राम चिंतीत जावा।");
        ShlokFullActivity shlok = Robolectric.buildActivity(ShlokFullActivity.class, intent).setup().get();
        assertEquals("प्रभाते मनी राम चिंतीत जावा।", TestSupport.text(shlok, R.id.single_sen));
        shlok.findViewById(R.id.share).performClick();
        Intent share = shadowOf(shlok).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("प्रभाते मनी राम चिंतीत जावा।\n\n"));
    }
}
