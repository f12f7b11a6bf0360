/*
 * Pages through Suvichar items in a ViewPager, one item's text per page with an "n/total" counter.
 * The constructor applies a font-size theme to the context from the "AppliedTheme" preference
 * before any page is inflated. instantiateItem inflates a page and adds it to the container. It
 * reads a per-item boolean preference and wires a long press that copies the item's text to the
 * clipboard, plus a share button that logs to Firebase Analytics and Flurry and then sends the
 * text through ACTION_SEND. The page's root view is the key object the pager tracks, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.norvirel.marathi_katta.pojo.Suvichar;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;

public class SuvicharPagerAdapter extends android.support.v4.view.PagerAdapter {
    Context context;
    LayoutInflater inflater;
    SharedPreferenceManager sfm;
    /**
     * One page per element; its size gives both the page count and the total in each counter.
     */
    ArrayList<Suvichar> data = null;
    int tab_pos;
    DatabaseAccess db;
    String type;
    Boolean flag;

    /**
     * Overwritten each time a page is built, so it holds the flag of the page built most recently,
     * which may be a neighbour the pager built ahead rather than the visible page.
     */
    Boolean val;


    //Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // constructor
    public SuvicharPagerAdapter(Context context, ArrayList<Suvichar> data, int tab_pos, String type, Boolean flag){
        this.context = context;
        this.data = data;
        this.tab_pos = tab_pos;
        this.type = type;
        this.flag = flag;

        // setAppTheme reads context, so it must run after context is assigned above.
        setAppTheme();

        sfm = new SharedPreferenceManager(context);
        db = DatabaseAccess.getInstance(context);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself; the cast requires every page root to be a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object){
        // The superclass default is POSITION_UNCHANGED, so notifyDataSetChanged does not rebuild
        // pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position){

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without attaching and added explicitly below, so the returned view
        // is the one destroyItem later removes.
        View itemView = inflater.inflate(R.layout.viewpager_item_suvichar, container, false);

        final TextView txtQuote = itemView.findViewById(R.id.single_sen);
        ImageButton btn_share = itemView.findViewById(R.id.share);
        TextView page_cnt = itemView.findViewById(R.id.page_cnt);



        container.addView(itemView);

        // This local shadows the list field; the list itself is reached as this.data.
        final Suvichar data = this.data.get(position);

        txtQuote.setText(data.text);
        // The counter is one-based: position 4 of a 20-item list shows "5/20".
        page_cnt.setText(Integer.toString(position+1)+"/"+Integer.toString(this.data.size()));

        // The preference key joins "image" with the item id, so an item whose id is 7 reads
        // "image7".
        val = sfm.getBoolean("image"+data.id);

        // on long click copy text to clipboard
        txtQuote.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Gets a handle to the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the captured item's text rather than reading the TextView.
                ClipData clip = ClipData.newPlainText("text", data.text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        //Share Button Clicked
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The same string resource serves as the event name, the bundle key and the bundle
                // value.
                bundle.putString(context.getResources().getString(R.string.individual_share),context.getResources().getString(R.string.individual_share));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);

                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));


                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");
                String link = "\n\nअजून म्हणी, सुविचार, स्तोत्र जाणून घेण्यासाठी डाउनलोड करा मराठी कट्टा\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "&referrer=utm_source%3Dshrkatta";
                // The shared text is the displayed item text followed by the fixed Marathi line
                // and a link built from the package name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, txtQuote.getText() + link);

                try {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is needed because context may not be an Activity; any exception
                    // thrown while starting is caught and the tap does nothing visible.
                    context.startActivity(shareIntent);
                } catch (Exception ex) {

                }
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((RelativeLayout) object);

    }

    /**
     * Maps "AppliedTheme" to a style: "font1" gives FontSizeSmall, "font3" gives FontSizeLarge,
     * and an empty or missing value gives FontSizeSmall; any other non-empty value, such as
     * "font2", leaves the theme as it was.
     */
    private void setAppTheme(){

       if(!FirebaseApplication.preferenceGetString("AppliedTheme","").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font1")){
                context.setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            }else if(FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font3")){
                context.setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        }else{
            context.setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }


    }
}
