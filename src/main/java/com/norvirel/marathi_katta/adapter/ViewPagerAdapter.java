/*
 * Supplies the pages of a ViewPager, one per Data item, each showing the item's text with a page
 * counter, a bookmark checkbox, long-press copy and a share button. instantiateItem inflates and
 * attaches a page, and destroyItem removes it, and both expect the page root to be a
 * RelativeLayout. When flag is true, position 1 shows a native ad instead of a quote. Bookmark
 * toggles change the Data object in the caller's list and write through DatabaseAccess under the
 * key held in type, while share and bookmark taps are logged to Flurry and Firebase Analytics.
 * Text size comes from the AppliedTheme preference combined with the screen size bucket.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Data;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter{
    Context context;
    DatabaseAccess db;
    /**
     * Held by reference, not copied, so the bookmark listener writes fav straight into these Data
     * objects and the caller's list sees the change.
     */
    ArrayList<Data> data = null;
    /**
     * Overwritten on every instantiateItem call with the current configuration's size bucket.
     */
    private int screenSize;
    Boolean val;
    LayoutInflater inflater;
    int tab_pos;
    SharedPreferenceManager sfm;
    /**
     * Key passed to every updateBookmark, addFav and deleteFav call; it is separate from
     * quote.type, which addFav receives as its own argument.
     */
    String type;
    /**
     * Unboxed in instantiateItem, so a null value throws NullPointerException there.
     */
    Boolean flag;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Each page built by this adapter shares the DatabaseAccess and FirebaseAnalytics instances
     * fetched here.
     */
    public ViewPagerAdapter(Context context, ArrayList<Data> data,int tab_pos, String type, Boolean flag
    ) {
        this.context = context;
        this.data = data;
        this.tab_pos = tab_pos;
        this.type=type;
        this.flag=flag;
        sfm = new SharedPreferenceManager(context);
        db = DatabaseAccess.getInstance(context );
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public int getCount() {
        // Counts every item, including index 1 when flag is true, even though that page shows an
        // ad, so that item's quote is not displayed in the pager.
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast matches what instantiateItem returns, so a page layout whose root is not a
        // RelativeLayout would throw ClassCastException here.
        return view == ((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The PagerAdapter default reports POSITION_UNCHANGED, so the notifyDataSetChanged calls
        // below do not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false and calling addView later adds the page exactly once,
        // after its text size has been set.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View itemView = inflater
                .inflate(R.layout.viewpager_item, container, false);

        final TextView txtQuote = itemView.findViewById(R.id.single_sen);

        ImageButton btn_share = itemView.findViewById(R.id.share);
        final NativeExpressAdView adview= itemView.findViewById(R.id.adView);
        TextView page_cnt = itemView.findViewById(R.id.page_cnt);
        // Masking leaves only the size bucket.
        screenSize = context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;


        // Four sizes are possible: the large-font theme gives 30sp on xlarge screens and 24sp
        // elsewhere, and any other theme gives 28sp and 20sp.
        if(isLargeFont()){
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                txtQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
            } else {
                txtQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                System.out.println("FONT TRUE");
            }
        }else{
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                txtQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP,28);
            } else {
                txtQuote.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

                System.out.println("FONT FALSE");
            }
        }


        // PagerAdapter expects instantiateItem to add its view to the container before returning
        // it.
        container.addView(itemView);
        final CheckBox check = itemView.findViewById(R.id.fav_check);

        // With flag false, every position, including 1, takes the quote branch further down.
        if(flag){
            // the second page holds a native ad instead of a quote
            if(position==1){
                System.out.println();
                txtQuote.setVisibility(View.GONE);
                check.setVisibility(View.INVISIBLE);
                // The page counter is left unset on the ad page, and the ad view is made visible
                // only in onAdLoaded.
                btn_share.setVisibility(View.INVISIBLE);

                // The request marks one device as a test device, so that device receives test ads.
                AdRequest request = new AdRequest.Builder()
                        .addTestDevice("8263296A046EC49CB78C859B6C5EA75D")
                        .build();
                adview.loadAd(request);
                adview.setAdListener(new AdListener(){

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        System.out.println("NATIVE AD OPENED");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        System.out.println("NATIVE AD LOADED");
                        adview.setVisibility(View.VISIBLE);
                        // Since getItemPosition keeps existing pages, this does not recreate the
                        // page; the visibility change just above is what shows the ad.
                        notifyDataSetChanged();
                    }
                });


            }
            else{

                // The data index equals the pager position, so position 0 of ten items shows the
                // counter 1/10.
                final Data quote = data.get(position);
                txtQuote.setText(quote.text);
                page_cnt.setText(Integer.toString(position+1)+"/"+Integer.toString(data.size()));
                val=sfm.getBoolean("image"+quote.id);
                // parseBoolean gives true only for the string true, ignoring case, so a null or
                // other fav value shows unchecked. The state is set before the listener is
                // attached, so this call does not trigger the database writes.
                check.setChecked(Boolean.parseBoolean(quote.fav));
                check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        FlurryAgent.logEvent(context.getResources().getString(R.string.individual_bookmark));
                        Bundle bundle = new Bundle();
                        bundle.putString(context.getResources().getString(R.string.individual_bookmark), context.getResources().getString(R.string.individual_bookmark));
                        mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                        // Updating the in-memory item keeps the checkbox correct if the page is
                        // later rebuilt from data.
                        quote.fav=String.valueOf(isChecked);

                        notifyDataSetChanged();
                        // Checking writes the bookmark flag and adds a favourite row; unchecking
                        // writes the flag and deletes the row, both keyed by quote.id and type.
                        if (isChecked) {
                            db.updateBookmark(quote.id,type,String.valueOf(isChecked));
                            // quote.id must be numeric. Any other value makes Integer.parseInt
                            // throw NumberFormatException after updateBookmark has already run.
                            db.addFav(Integer.parseInt(quote.id),quote.text,quote.type,String.valueOf(isChecked),type);
                            Toast.makeText(context, "Added to bookmark", Toast.LENGTH_SHORT).show();

                        } else {
                            db.updateBookmark(quote.id,type,String.valueOf(isChecked));
                            db.deleteFav(quote.id,type);
                            Toast.makeText(context, "Removed to bookmark", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
                // copy the quote on long press
                txtQuote.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // copy to clipboard
                        ClipboardManager clipboard = (ClipboardManager) context
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // The item text is copied, not the TextView contents. On this page they
                        // are the same, since setText used quote.text.
                        ClipData clip = ClipData.newPlainText("text", quote.text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                        // Returning false reports the long press as not consumed, so the view's
                        // other long-press handling still runs.
                        return false;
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
                        // The shared text is whatever the TextView shows, followed by a fixed
                        // promotional suffix.
                        String link="\n\nअजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा 'मराठी कट्टा'"+"\nhttps://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,txtQuote.getText()+link);
                        try {
                            // NEW_TASK lets startActivity run when context is not an Activity; any
                            // exception, such as no app handling ACTION_SEND, is caught and the
                            // tap does nothing.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        } catch (Exception ex) {

                        }
                    }
                });
            }

        }
        else{

            // Same setup as the non-ad pages above, applied to every position including 1.
            final Data quote = data.get(position);
            txtQuote.setText(quote.text);
            page_cnt.setText(Integer.toString(position+1)+"/"+Integer.toString(data.size()));
            val=sfm.getBoolean("image"+quote.id);
            check.setChecked(Boolean.parseBoolean(quote.fav));
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                    FlurryAgent.logEvent(context.getResources().getString(R.string.individual_bookmark));
                    Bundle bundle = new Bundle();
                    bundle.putString(context.getResources().getString(R.string.individual_bookmark), context.getResources().getString(R.string.individual_bookmark));
                    mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                    quote.fav=String.valueOf(isChecked);

                    notifyDataSetChanged();
                    if (isChecked) {
                        db.updateBookmark(quote.id,type,String.valueOf(isChecked));
                        // The favourite row is added under type, the same table that
                        // updateBookmark writes.
                        db.addFav(Integer.parseInt(quote.id),quote.text,quote.type,String.valueOf(isChecked),type);
                        Toast.makeText(context, "Added to bookmark", Toast.LENGTH_SHORT).show();

                    } else {
                        db.updateBookmark(quote.id,type,String.valueOf(isChecked));
                        // The delete uses the same type as the add above, so a bookmark added
                        // here is also removed here.
                        db.deleteFav(quote.id,type);
                        Toast.makeText(context, "Removed to bookmark", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            // copy the quote on long press
            txtQuote.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // copy to clipboard
                    ClipboardManager clipboard = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", quote.text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    return false;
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
                    String link="\n\nअजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा 'मराठी कट्टा'"+"\nhttps://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,txtQuote.getText()+link);

                    try {
                        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(shareIntent);
                    } catch (Exception ex) {

                    }
                }
            });
        }
        // The view itself is the key object that isViewFromObject compares by identity.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned, with the cast assuming the same
        // RelativeLayout root.
        container.removeView((RelativeLayout) object);
    }



    /**
     * Returns true only when AppliedTheme is font3; an empty or missing value, font1 or any other
     * name gives false.
     */
    private Boolean isLargeFont(){
        Boolean check=false;
        if(!(FirebaseApplication.preferenceGetString("AppliedTheme","").equals(""))){

            if(FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font1")){
                check=false;
            }else if(FirebaseApplication.preferenceGetString("AppliedTheme","").equals("font3")) {
                check= true;
            }

        }
        return check;

    }


}
