/*
 * Opens the shared DatabaseAccess on the Robolectric application after TestSupport.reset. It then
 * checks two read paths and one delete against the bundled data: getDataJokes returns every row of
 * a table, and getStoriesList filters stories by their type1 group.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;

import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Data;
import com.norvirel.marathi_katta.pojo.Goshti;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** DatabaseAccess's calls that no screen makes, on the bundled schema. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {
    private DatabaseAccess db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
    }

    @Test
    public void readsEveryTabOfATableAndDeletesARowById() {
        ArrayList<Data> rows = db.getDataJokes("non_veg");
        // The bundled non_veg table holds three rows; the first one is not bookmarked and belongs
        // to tab 1.
        assertEquals(3, rows.size());
        assertEquals("false", rows.get(0).fav);
        assertEquals(1, rows.get(0).type);

        // Deleting the middle row by id leaves the first row and the former third row, which is
        // now at index 1.
        db.deleteData(rows.get(1).id, "non_veg");
        ArrayList<Data> left = db.getDataJokes("non_veg");
        assertEquals(2, left.size());
        assertEquals(rows.get(2).text, left.get(1).text);
    }

    @Test
    public void listsTheStoriesOfOneGroup() {
        ArrayList<Goshti> stories = db.getStoriesList("isapniti");
        assertEquals(1, stories.size());
        assertEquals("कोल्हा आणि द्राक्षे", stories.get(0).title);
        assertEquals("isapniti", stories.get(0).type1);
        // getStories is looked up by title, and its result must equal the text carried in the
        // list's row.
        assertEquals(db.getStories("कोल्हा आणि द्राक्षे"), stories.get(0).text);
    }
}
