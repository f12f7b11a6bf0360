/*
 * Pages through Mhani items in a ViewPager, one page per item, each showing the text, a one-based
 * page counter and a share button. instantiateItem inflates a page, adds it to the container and
 * returns that view as the page key, which isViewFromObject compares and destroyItem removes. The
 * constructor applies a font-size theme to the context before any page is inflated, so new pages
 * use the chosen size. Long-pressing the text copies it, and sharing logs to Firebase Analytics
 * and Flurry before sending the text with a store link.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Mhani;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;

public class MhaniPagerAdapter extends PagerAdapter {

    /**
     * Source of both the page text and the page count; getCount and the counter read its size.
     */
    ArrayList<Mhani> data = null;
    LayoutInflater inflater;
    Context context;
    String type;
    Boolean flag;
    Boolean val;
    int tab_pos;
    SharedPreferenceManager sfm;
    DatabaseAccess db;
    private FirebaseAnalytics mFirebaseAnalytics;

    public MhaniPagerAdapter(Context context, ArrayList<Mhani> data, int tab_pos, String type, Boolean flag) {
        this.context = context;
        this.data = data;
        this.tab_pos = tab_pos;
        this.type = type;
        this.flag = flag;

        // setTheme acts on the given context itself, so anything inflated later with that context
        // also gets the chosen font size.
        setAppTheme();
        sfm = new SharedPreferenceManager(context);
        db = DatabaseAccess.getInstance(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the page view itself; the cast requires the layout root to be a
        // RelativeLayout, otherwise it throws ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        /** declare inflator,view,image view,text view **/
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.viewpager_item_suvichar, container,
                false);

        final TextView txtQuote = itemView.findViewById(R.id.single_sen);
        ImageButton btn_share = itemView.findViewById(R.id.share);
        TextView page_cnt = itemView.findViewById(R.id.page_cnt);
        // The page must be added to the container before it is returned, since the pager only
        // tracks the returned key.
        container.addView(itemView);
        final Mhani mhani = data.get(position);
        txtQuote.setText(mhani.text);
        // The counter is one-based: position 0 of 12 items shows 1/12.
        page_cnt.setText(Integer.toString(position + 1) + "/" + Integer.toString(data.size()));

        val = sfm.getBoolean("image" + mhani.id);


        //Long Press to copy text

        txtQuote.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", mhani.text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                // Returning false leaves the long press unconsumed, so the view's default
                // long-press handling still runs after the copy.
                return false;
            }
        });

        btn_share.setOnClickListener(new ImageButton.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.individual_share),
                        context.getResources().getString(R.string.individual_share));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);
                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));


                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                String link = "\n\n" + "अजून म्हणी, सुविचार, स्तोत्र जाणून घेण्यासाठी डाउनलोड करा मराठी कट्टा\n"
                        + "https://play.google.com/store/apps/details?id="
                        + context.getPackageName() + "&referrer=utm_source%3Dshrkatta";
                // Shares the page's displayed text followed by the promotional line and a store
                // link built from the running package name.
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        ((txtQuote.getText()) + link));
                // An exception from startActivity is caught and dropped, so the tap then does
                // nothing.
                try {

                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);

                } catch (Exception e) {

                }
            }
        });


        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned; the same RelativeLayout cast applies.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Picks a font-size style from the AppliedTheme preference: font1 or an empty value gives
     * FontSizeSmall, font3 gives FontSizeLarge, and any other non-empty value leaves the context's
     * theme unchanged.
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
