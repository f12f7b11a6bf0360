package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void opensOnHome() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        assertEquals("होम", ((TextView) main.findViewById(R.id.toolbar_text)).getText().toString());
    }
}
