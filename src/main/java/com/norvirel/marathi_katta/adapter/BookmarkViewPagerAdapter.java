/*
 * Pages through bookmarked texts one per page, each page showing the text, an "n/total" counter, a
 * favourite checkbox and a share button. instantiateItem inflates a page, adds it to the container
 * and returns the page view itself as the key object; destroyItem removes it again. The checkbox
 * writes through DatabaseAccess in the same way as BookmarkAdapter, and unchecking also removes
 * the bookmark from the shared list. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged rebuilds all live pages, so counters and captured positions follow the
 * shortened list.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Bookmark;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;

public class BookmarkViewPagerAdapter extends PagerAdapter {

    Context context;
    Boolean val;
    LayoutInflater inflater;
    SharedPreferenceManager sfm;
    DatabaseAccess db;
    ArrayList<Bookmark> data = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The font-size theme is applied to the passed context itself and affects views inflated from
     * it afterwards, including these pages.
     */
    public BookmarkViewPagerAdapter(Context context, ArrayList<Bookmark> data) {
        this.context = context;
        this.data = data;
        setAppTheme();
        sfm = new SharedPreferenceManager(context);
        db = DatabaseAccess.getInstance(context);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view is its own key, so this is an identity check; it relies on the page
        // layout's root being a RelativeLayout, and destroyItem casts the same way.
        return view == ((RelativeLayout) object);
    }

    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild the pages that are already built, so
        // their text, counter and captured position follow the list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.viewpager_item, container, false);

        final TextView txtQuote;

        ImageButton btn_share;

        TextView page_cnt;


        txtQuote = itemView.findViewById(R.id.single_sen);
        btn_share = itemView.findViewById(R.id.share);

        page_cnt = itemView.findViewById(R.id.page_cnt);


        // The page is attached before its data is bound; the same view is returned as the key at
        // the end.
        container.addView(itemView);

        final CheckBox check = itemView.findViewById(R.id.fav_check);

        final Bookmark bookmark = data.get(position);

        txtQuote.setText(bookmark.text);
        // The counter is built from the position and the current list size, so the third of five
        // pages shows "3/5", and after a removal the rebuilt page shows "3/4".
        page_cnt.setText(Integer.toString(position + 1) + "/" + Integer.toString(data.size()));

        val = sfm.getBoolean("image" + bookmark.id);


        // The state is set before the listener is attached, so the initial bind does not trigger a
        // database write.
        check.setChecked(Boolean.parseBoolean(bookmark.fav));

        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //Flurry Event
                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_bookmark));
                //Firebase event
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.individual_bookmark), context.getResources().getString(R.string.individual_bookmark));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                bookmark.fav = String.valueOf(isChecked);
                // This notify runs before the database writes and, through POSITION_NONE, asks the
                // pager to rebuild its pages.
                notifyDataSetChanged();

                if (isChecked) {
                    db.updateBookmark(bookmark.id, bookmark.table, String.valueOf(isChecked));
                    // bookmark.id must parse as an int, or a NumberFormatException is thrown after
                    // the table flag has already been updated.
                    db.addFav(Integer.parseInt(bookmark.id), bookmark.text, bookmark.type, String.valueOf(isChecked), bookmark.table);
                    Toast.makeText(context, "Added to bookmark", Toast.LENGTH_SHORT).show();
                } else {
                    db.updateBookmark(bookmark.id, bookmark.table, String.valueOf(isChecked));
                    db.deleteFav(bookmark.id, bookmark.table);
                    // Removes this page's own bookmark, whatever its index is now.
                    data.remove(bookmark);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Removed to bookmark ", Toast.LENGTH_SHORT).show();
                }

            }

        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.individual_share), context.getResources().getString(R.string.individual_share));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);
                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String link = "\n\n" + "अजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा " + "'मराठी कट्टा'" + "\n" + "https://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                // The text is taken from the page's TextView and followed by a fixed promotional
                // line and store link; a failure to start the share target is swallowed.
                shareIntent.putExtra(Intent.EXTRA_TEXT, txtQuote.getText() + link);
                try {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                } catch (Exception ex) {
                }
            }

        });


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((RelativeLayout) object);

    }

    /**
     * Uses the same "AppliedTheme" mapping as the activities, but sets the theme on the adapter's
     * context.
     */
    private void setAppTheme() {
        if (!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                context.setTheme(R.style.FontSizeSmall);
                System.out.println("font1");

            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                context.setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        } else {
            context.setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }
}
