package com.norvirel.marathi_katta;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Rule
    public final TestSupport.PushServerRule push = new TestSupport.PushServerRule();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void registersTheTokenAndStartsTheMainScreen() throws Exception {
        LauncherActivity launcher = TestSupport.start(LauncherActivity.class, null);
        TestSupport.await(() -> push.server.getRegistrations().size() == 1);
        assertEquals("com.norvirel.marathi_katta", push.server.getRegistrations().get(0).get("package_name"));

        TestSupport.tap(launcher.findViewById(R.id.start));
        TestSupport.follow(launcher, MainActivity.class);
    }
}
