/*
 * Hosts the navigation drawer and swaps fragments into content_frame by the drawer position
 * picked, logging each choice to Flurry and Firebase Analytics. onCreate applies the font theme,
 * starts loading an interstitial ad, builds the drawer and its toggle, and on first creation shows
 * the home fragment. The home fragment is the only one added under TAG, so onBackPressed can tell
 * whether home is showing: if it is, the activity finishes and the ad is shown if loaded;
 * otherwise home is restored. Some drawer entries open a dialog, the Play Store or a share bottom
 * sheet instead of changing the fragment.
 */
package com.norvirel.marathi_katta;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.adapter.DrawerAdapter;
import com.norvirel.marathi_katta.dialogs.FontDialog;
import com.norvirel.marathi_katta.fragments.ContactUsFragment;
import com.norvirel.marathi_katta.fragments.HomeActivity;
import com.norvirel.marathi_katta.fragments.OtherAppsFragment;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Tag given only to the home fragment; onBackPressed looks it up to detect whether home is on
     * screen.
     */
    private static final String TAG = "tag";
    private Toolbar toolbar;
    private String[] mNavigationTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    TextView toolbar_text;
    ImageView toolbar_image;
    RelativeLayout relativeLayout;
    NetworkConnection ntwConnect;
    FontDialog dialog;
    private String user;
    private SharedPreferenceManager sfm;
    int cnt = 0;
    private ProgressDialog mProgressDialog;
    private UserEmailFetcher userEmailFetcher;
    private InterstitialAd interstitial;
    public AlarmManager alarmManager;
    Intent alarmIntent;
    PendingIntent pendingIntent;
    FragmentManager manager;
    private FirebaseAnalytics mFirebaseAnalytics;

    Boolean val = false;
    private String link;
    ArrayList<Integer> firebase_arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the font-size theme is in place before the layout
        // inflates.
        setAppTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        link = getResources().getString(R.string.app_name) + " - \n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        // Loading starts here; displayInterstitial later shows the ad only if this load has
        // finished by then.
        interstitial_ad();

        toolbar = findViewById(R.id.toolbar);
        toolbar_text = toolbar.findViewById(R.id.toolbar_text);
        toolbar_image = toolbar.findViewById(R.id.bookmark);
        setSupportActionBar(toolbar);

        sfm = new SharedPreferenceManager(this);
        ntwConnect = new NetworkConnection(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mNavigationTitles = getResources().getStringArray(R.array.nav_array);
        mDrawerLayout = findViewById(R.id.navigation_drawer);
        mDrawerList = findViewById(R.id.left_drawer);
        relativeLayout = findViewById(R.id.left_drawer1);
        // Drawer rows follow nav_array order, and that order must match the case numbers in
        // selectItem.
        mDrawerList.setAdapter(new DrawerAdapter(this, R.layout.drawer_list_item, mNavigationTitles));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Both callbacks restore the stored title and invalidate the menu, which re-runs
        // onPrepareOptionsMenu so the menu hides while the drawer is open.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(mTitle);
                supportInvalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mTitle);
                supportInvalidateOptionsMenu();
            }
        };


        mDrawerLayout.setDrawerListener(mDrawerToggle);

        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BookmarkActivity.class);
                startActivity(intent);
            }
        });

        // Only on first creation; after recreation the fragment manager restores the previous
        // fragment, and calling selectItem again would also repeat the home analytics event.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false while the drawer panel is open hides the options menu; the toggle
        // callbacks trigger this check.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(relativeLayout);
        return !drawerOpen;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the hamburger icon to open or close the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Position 0 (home), 2 (other apps) and 4 (contact us) replace the content fragment and set
     * the title; 1 shows the font dialog, 3 opens the Play Store page and 5 opens the share sheet,
     * leaving the current fragment in place. Positions outside 0 to 5 only mark the row checked
     * and close the drawer.
     */
    public void selectItem(int position) {
        switch (position) {
            case 0:
                Fragment fragment = new HomeActivity();
                android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
                // Only home gets TAG; the other fragments are added untagged, which is what
                // onBackPressed relies on.
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment,TAG).commit();
                setTitle(mNavigationTitles[position]);
                FlurryAgent.logEvent(getResources().getString(R.string.home_click));
                // Each case uses one string resource as the Flurry event name and as the Firebase
                // event name, parameter key and value.
                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.home_click),getResources().getString(R.string.home_click));
                mFirebaseAnalytics .logEvent(getResources().getString(R.string.home_click),bundle);
                break;
            case 1:
                // FontDialog is shown through the framework FragmentManager, not the support one
                // used for the content fragments.
                manager = getFragmentManager();
                dialog = new FontDialog();
                dialog.show(manager, "dialog");
                FlurryAgent.logEvent(getResources().getString(R.string.font_click));
                bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.font_click),getResources().getString(R.string.font_click));
                mFirebaseAnalytics .logEvent(getResources().getString(R.string.font_click),bundle);
                break;
            case 2:
                fragment = new OtherAppsFragment();
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
                setTitle(mNavigationTitles[position]);
                FlurryAgent.logEvent(getResources().getString(R.string.other_apps_click));
                bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.other_apps_click),getResources().getString(R.string.other_apps_click));
                mFirebaseAnalytics .logEvent(getResources().getString(R.string.other_apps_click),bundle);
                break;
            case 3:
                openAppInPlayStore(this);
                FlurryAgent.logEvent(getResources().getString(R.string.rate_us_click));
                bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.rate_us_click),getResources().getString(R.string.rate_us_click));
                mFirebaseAnalytics .logEvent(getResources().getString(R.string.rate_us_click),bundle);
                break;
            case 4:
                fragment = new ContactUsFragment();
                fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
                setTitle(mNavigationTitles[position]);
                FlurryAgent.logEvent(getResources().getString(R.string.contact_us_click));
                bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.contact_us_click),getResources().getString(R.string.contact_us_click));
                mFirebaseAnalytics .logEvent(getResources().getString(R.string.contact_us_click),bundle);
                break;
            case 5:
                openBottomSheet();
                break;
            default:
                break;
        }

        // Runs for every position, so dialog and external actions also leave their drawer row
        // checked.
        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(relativeLayout);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored so the drawer toggle callbacks can restore it, and shown in the custom toolbar
        // text view.
        mTitle = title;
        toolbar_text.setText(mTitle);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the hamburger indicator with the drawer's state after any restore.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    public static void openAppInPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // The lookup succeeds only while home is the current content, since replace removes the
        // earlier fragment; e.g. from Contact us it returns null and back brings home back instead
        // of exiting.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment != null) {
            // Backing out of home closes the activity and then shows the interstitial if it has
            // loaded.
            finish();
            displayInterstitial();
        } else if (fragment == null) {
            fragment = new HomeActivity();
            android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment,TAG).commit();
            // A literal title rather than nav_array[0]; keep the two in step if either changes.
            setTitle("होम");
        }
    }

    //Open bottom sheet with share options
    public void openBottomSheet() {
        // A fresh sheet view and fresh listeners are built on every call.
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        ImageView whatsapp = sheetView.findViewById(R.id.whatsapp);
        ImageView hike = sheetView.findViewById(R.id.hike);
        ImageView xender = sheetView.findViewById(R.id.xender);
        ImageView messenger = sheetView.findViewById(R.id.messenger);
        ImageView shareit = sheetView.findViewById(R.id.shareit);

        whatsapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The intent is pinned to one app's package; if that app is not installed
                // startActivity throws and the catch shows a toast.
                shareIntent.setPackage("com.whatsapp");
                // Each target appends its own utm_source value, percent-encoded so it stays inside
                // a single referrer parameter.
                shareIntent.putExtra(Intent.EXTRA_TEXT, link + "&referrer=utm_source%3Dshrwts");
                try {
                    startActivity(shareIntent);
                    // Analytics are logged only after startActivity succeeds, since a failure
                    // jumps straight to the catch.
                    flurry_track(getResources().getString(R.string.whatsapp_share));
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.whatsapp_share),getResources().getString(R.string.whatsapp_share));
                    mFirebaseAnalytics .logEvent(getResources().getString(R.string.whatsapp_share),bundle);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                }
            }

        });


        hike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.bsb.hike");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link + "&referrer=utm_source%3Dshrhike");
                try {
                    startActivity(shareIntent);
                    flurry_track(getResources().getString(R.string.hike_share));
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.hike_share),getResources().getString(R.string.hike_share));
                    mFirebaseAnalytics .logEvent(getResources().getString(R.string.hike_share),bundle);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Hike not Installed", Toast.LENGTH_SHORT).show();
                }
            }

        });

        xender.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ApplicationInfo app = getApplicationInfo();
                // sourceDir is the installed APK path, so this target receives the app file itself
                // rather than the link text.
                String filePath = app.sourceDir;
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The wildcard type is used because the payload is a file stream, not plain text.
                intent.setType("*/*");
                intent.setPackage("cn.xender");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                try {
                    startActivity(intent);
                    flurry_track(getResources().getString(R.string.xender_share));
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.xender_share),getResources().getString(R.string.xender_share));
                    mFirebaseAnalytics .logEvent(getResources().getString(R.string.xender_share),bundle);


                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Xender not Installed", Toast.LENGTH_SHORT).show();
                }
            }

        });

        messenger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.facebook.orca");
                shareIntent.putExtra(Intent.EXTRA_TEXT, link + "&referrer=utm_source%3Dshrmsg");
                try {
                    startActivity(shareIntent);
                    flurry_track(getResources().getString(R.string.messenger_share));
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.messenger_share),getResources().getString(R.string.messenger_share));
                    mFirebaseAnalytics .logEvent(getResources().getString(R.string.messenger_share),bundle);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Messenger not Installed", Toast.LENGTH_SHORT).show();
                }
            }

        });

        shareit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ApplicationInfo app = getApplicationInfo();
                String filePath = app.sourceDir;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                // Same APK-sending flow as the earlier file target, pinned to a different package.
                intent.setPackage("com.lenovo.anyshare.gps");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                try {
                    startActivity(intent);
                    flurry_track(getResources().getString(R.string.shareit_share));
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(R.string.shareit_share),getResources().getString(R.string.shareit_share));
                    mFirebaseAnalytics .logEvent(getResources().getString(R.string.shareit_share),bundle);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "ShareIt not Installed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // MaterialDialogSheet style, full width, content height and bottom gravity make this plain
        // Dialog act as a bottom sheet; setCancelable lets back dismiss it.
        Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
    }

    // Font Changes
    private void setAppTheme() {
        // An empty AppliedTheme or font1 selects FontSizeSmall and font3 selects FontSizeLarge;
        // any other stored value skips setTheme, keeping the manifest theme.
        if(!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                this.setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                this.setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }
        else {
            this.setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }

    //Admob interstitial
    public void interstitial_ad(){
        interstitial = new InterstitialAd(this);
        // The unit id comes from the interstitial_id resource; onAdLoaded is empty, so load state
        // is only checked later through isLoaded.
        interstitial.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
        });
    }

    public void displayInterstitial() {

        // Shows nothing if loading has not finished or has failed.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    //Flurry
    void flurry_track(String app_name) {
        // Logs one "App Share" event whose "Share Using" parameter names the chosen target.
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Share Using", app_name);
        FlurryAgent.logEvent("App Share", articleParams);
    }
}
