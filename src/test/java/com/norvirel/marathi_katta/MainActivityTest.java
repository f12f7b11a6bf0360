/*
 * Taps each row of MainActivity's left drawer and checks where it leads: the fragment placed in
 * content_frame, the toolbar title, the intent started, or the toast shown when nothing can handle
 * it. After checkActivities(true), Robolectric throws for intents that no activity resolves, which
 * is how the tests reach the fallback toasts. Back on home finishes the activity, and back
 * elsewhere swaps home in again.
 */
package com.norvirel.marathi_katta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.norvirel.marathi_katta.fragments.ContactUsFragment;
import com.norvirel.marathi_katta.fragments.HomeActivity;
import com.norvirel.marathi_katta.fragments.OtherAppsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = TestSupport.start(MainActivity.class, null);
    }

    /**
     * The row is built by the adapter without a convertView and clicked while detached. This
     * reaches only a click listener set on the row view itself, not the ListView's item click.
     */
    private void tapDrawerRow(int position) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        TestSupport.tap(drawer.getAdapter().getView(position, null, drawer));
    }

    private String title() {
        return TestSupport.text(main, R.id.toolbar_text);
    }

    private Object content() {
        return main.getFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void homeRowBringsBackTheHomeList() {
        // Opening contact first means row 0 has to actually switch the content back to home.
        tapDrawerRow(4);
        tapDrawerRow(0);
        assertTrue(content() instanceof HomeActivity);
        assertEquals("होम", title());
    }

    @Test
    public void fontRowStoresTheChoiceAndRestartsTheScreensInThatSize() {
        // The toolbar text size is read before the font change so the restarted screen can be
        // compared with it.
        float small = ((TextView) main.findViewById(R.id.toolbar_text)).getTextSize();
        tapDrawerRow(1);
        Dialog dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        // The large option stores "font3" under AppliedTheme, the value the restarted activity
        // reads to size its text.
        TestSupport.tap(dialog.findViewById(R.id.font_large));

        assertEquals("font3", FirebaseApplication.preferenceGetString("AppliedTheme", ""));
        // The dialog restarts the task through TaskStackBuilder, which Robolectric does not
        // record; the screen that comes back is built here.
        MainActivity restarted = TestSupport.start(MainActivity.class, main.getIntent());
        float large = ((TextView) restarted.findViewById(R.id.toolbar_text)).getTextSize();
        assertTrue(large > small);
    }

    @Test
    public void otherAppsRowListsTheMakersAppsAndOpensTheirStorePage() {
        tapDrawerRow(2);
        assertTrue(content() instanceof OtherAppsFragment);
        ListView list = (ListView) main.findViewById(R.id.listView);
        // Item click on position 0 opens the store page of the first app in the list.
        list.performItemClick(null, 0, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.norvirel.daily_paripath", store.getDataString());
    }

    @Test
    public void rateUsRowOpensTheStoreOrToastsWithoutOne() {
        // The first tap resolves to a store intent. The second tap, made after
        // checkActivities(true), finds no handler, and the toast text keeps its leading space.
        tapDrawerRow(3);
        assertEquals("market://details?id=com.norvirel.marathi_katta", shadowOf(main).getNextStartedActivity().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tapDrawerRow(3);
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsRowShowsTheMailLink() {
        tapDrawerRow(4);
        assertTrue(content() instanceof ContactUsFragment);
        assertEquals("संपर्क", title());
        TextView email = (TextView) main.findViewById(R.id.email);
        // The mail address is a ClickableSpan inside the TextView, so the first span is clicked
        // directly. It starts a chooser whose EXTRA_INTENT holds the mail intent with one
        // recipient.
        ClickableSpan[] links = ((Spanned) email.getText()).getSpans(0, email.length(), ClickableSpan.class);
        links[0].onClick(email);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"contact@app-support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void shareRowSendsTheAppLinkOrToastsWhenTheTargetIsMissing() {
        // The share sheet has one button per messaging app. The first tap's intent is pinned to
        // that app's package and its text ends with the app's store link plus a referrer tag. The
        // second tap, made with resolution checked, ends in a toast.
        tapDrawerRow(5);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet.findViewById(R.id.hike));
        TestSupport.tap(sheet.findViewById(R.id.whatsapp));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrwts"));

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TestSupport.tap(sheet.findViewById(R.id.messenger));
        assertEquals("Messenger not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnHomeLeavesTheApp() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backElsewhereReturnsHome() {
        tapDrawerRow(2);
        main.onBackPressed();
        // Fragment transactions commit on the main looper, so it is idled before the content
        // fragment is read.
        TestSupport.idle();
        assertFalse(main.isFinishing());
        assertTrue(content() instanceof HomeActivity);
        assertEquals("होम", title());
    }
}
