/*
 * Binds a list of Data quotes to rows inside an activity, with an optional native ad row. getView
 * inflates a fresh row for each position and wires three actions onto it: tapping the text plays
 * an animation and then opens SingleRow for that position, the share button sends the text plus a
 * promotional line through ACTION_SEND, and a long press copies the text. Toggling the bookmark
 * checkbox changes the shared Data item, logs to Flurry and Firebase Analytics, and writes the
 * bookmark flag and favourite row through DatabaseAccess. When flag is true, position 1 shows the
 * ad instead of its data item.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.SingleRow;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Data;
import com.norvirel.marathi_katta.sharedpreference.SharedPreferenceManager;

import java.util.ArrayList;

public class ListAdapter extends ArrayAdapter<Data> {
    /**
     * Category key passed to updateBookmark, addFav and deleteFav and sent to SingleRow as the
     * type extra, so bookmark rows are stored per this value.
     */
    String type;
    /**
     * Chooses the ad mode in getView; it is unboxed there, so a null value throws
     * NullPointerException on the first row.
     */
    Boolean flag;
    Boolean val;
    /**
     * pos is the caller's tab index, sent to SingleRow as the tab_pos extra.
     */
    int pos, tab_pos;
    /**
     * The same list given to ArrayAdapter; bookmark toggles write the new fav value into its
     * items, so any holder of this list sees the change.
     */
    ArrayList<Data> data = null;
    int layoutResourceId;
    Activity context;
    DatabaseAccess db;
    SharedPreferenceManager sfm;
    private FirebaseAnalytics mFirebaseAnalytics;


    public ListAdapter(Activity context, int layoutResourceId,
                       ArrayList<Data> data, int pos, String type, Boolean flag) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.pos = pos;
        this.type = type;
        this.flag = flag;


        sfm = new SharedPreferenceManager(context);

        // One shared DatabaseAccess instance; each bookmark change opens it, writes, and closes it
        // again.
        db = DatabaseAccess.getInstance(context);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public int getCount() {
        // Counts every list item, including index 1 when the ad row takes that position.
        return data.size();
    }

    /**
     * One view type, whatever the number of rows; getItemViewType keeps every row out of
     * recycling.
     */
    @Override
    public int getViewTypeCount() {

        return 1;
    }

    /**
     * Rows are not recycled, so the list never hands a row's view to another position and
     * convertView is always null.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        Holder holder = null;

        // Content and listeners are bound only when the row is first inflated; rows are never
        // recycled, so each position gets a fresh view.
        if (row == null) {

            if (flag) {

                // With ads on, position 1 always gets the ad layout and data.get(1) is never
                // drawn; a list of 10 items shows index 0, the ad, then indexes 2 to 9.
                if (position == 1) {

                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(R.layout.nativead_small, parent, false);

                    // The ad row's holder fills only adview; its text, bookmark and share fields
                    // stay null.
                    holder = new Holder();

                    holder.adview = row.findViewById(R.id.adView);

                    // The request registers one test device so that device gets test ads rather
                    // than live ones.
                    AdRequest request = new AdRequest.Builder()
                            .addTestDevice("8263296A046EC49CB78C859B6C5EA75D")
                            .build();
                    holder.adview.loadAd(request);
                    final Holder finalHolder = holder;
                    holder.adview.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            System.out.println("NATIVE AD LOADED");
                            // The ad view is made visible only once content has loaded, so a
                            // failed request leaves the row as the layout defines it.
                            finalHolder.adview.setVisibility(View.VISIBLE);
                        }
                    });


                } else {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    row = inflater.inflate(layoutResourceId, parent, false);
                    holder = new Holder();
                    holder.txtQuote = row.findViewById(R.id.txt_Quote);
                    holder.bookmark = row.findViewById(R.id.bookmark);
                    holder.share = row.findViewById(R.id.share);

                    // This local shadows the list field, and the listeners below capture it, so
                    // each row's actions stay tied to its own item.
                    Data data = this.data.get(position);

                    holder.txtQuote.setText(data.text);
                    // Clearing the listener before setChecked keeps the initial state from logging
                    // an event or writing to the database.
                    holder.bookmark.setOnCheckedChangeListener(null);
                    // parseBoolean gives true only for the text "true" in any case; null or any
                    // other value leaves the box unchecked.
                    holder.bookmark.setChecked(Boolean.parseBoolean(data.fav));

                    holder.txtQuote.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the item's stored text, not the TextView's.
                            ClipData clip = ClipData.newPlainText("text", data.text);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                            // Returning true consumes the long press, so the click listener's
                            // animation and navigation do not also run.
                            return true;
                        }
                    });
                    // update bookmarked field and favourite table
                    holder.bookmark.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            FlurryAgent.logEvent(context.getResources().getString(R.string.individual_bookmark));

                            Bundle bundle = new Bundle();
                            bundle.putString(context.getResources().getString(R.string.individual_bookmark),
                                    context.getResources().getString(R.string.individual_bookmark));
                            mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                            // The item is changed before notifyDataSetChanged rebuilds the rows,
                            // so the new row reads the new fav value; in the other order it would
                            // show the old state.
                            data.fav = String.valueOf(isChecked);
                            notifyDataSetChanged();
                            if (isChecked) {
                                db.open();
                                db.updateBookmark(data.id, type, String
                                        .valueOf(isChecked));
                                // addFav parses the id with Integer.parseInt, so a non-numeric id
                                // throws NumberFormatException before the favourite row is
                                // written. It stores both the item's own type and the adapter's
                                // type.
                                db.addFav(Integer.parseInt(data.id), data.text, data.type,
                                        String.valueOf(isChecked), type);
                                db.close();
                            } else {
                                db.open();
                                db.updateBookmark(data.id, type, String
                                        .valueOf(isChecked));
                                // Unchecking clears the flag and removes the favourite row keyed
                                // by id and the adapter's type.
                                db.deleteFav(data.id, type);
                                db.close();
                            }

                        }
                    });

                    // Final copy so the anonymous listener can read this row's text view.
                    final Holder finalHolder = holder;
                    holder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));

                            Bundle bundle = new Bundle();
                            bundle.putString(context.getResources().getString(R.string.individual_share),
                                    context.getResources().getString(R.string.individual_share));
                            mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);


                            Intent shareIntent = new Intent(
                                    android.content.Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            // The shared text is whatever the TextView shows, followed by a fixed
                            // promotional line and the store link.
                            String link = "\n\n" + "अजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा 'मराठी कट्टा'\n" + "https://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, ((finalHolder.txtQuote.getText()) + link));
                            // Any exception from startActivity, such as no app accepting
                            // ACTION_SEND, is caught and dropped, so the tap then has no effect.
                            try {
                                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(shareIntent);
                            } catch (Exception e) {
                            }
                        }
                    });


                    holder.txtQuote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Navigation waits for onAnimationEnd, so the animation plays fully
                            // before SingleRow opens.
                            Animation animation_btn = AnimationUtils.loadAnimation(context,
                                    R.anim.back_to_front_animation);

                            animation_btn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {


                                    Intent i = new Intent(context, SingleRow.class);
                                    i.putExtra("type", type);
                                    i.putExtra("tab_pos", pos);
                                    // position counts the ad row too, so with ads on, tapping the
                                    // row at index 2 sends pos 2, which matches the item's index
                                    // in data.
                                    i.putExtra("pos", position);
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(i);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            v.startAnimation(animation_btn);

                        }
                    });


                }
                // Tags the row with its holder in ad mode only; rows built in the branch below are
                // not tagged here.
                row.setTag(holder);

            } else {

                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new Holder();
                holder.txtQuote = row.findViewById(R.id.txt_Quote);
                holder.bookmark = row.findViewById(R.id.bookmark);
                holder.share = row.findViewById(R.id.share);

                Data data = this.data.get(position);

                holder.txtQuote.setText(data.text);
                holder.bookmark.setOnCheckedChangeListener(null);
                holder.bookmark.setChecked(Boolean.parseBoolean(data.fav));
                // update bookmarked field and favourite table
                holder.bookmark.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Flurry gets the bookmark string here, while Firebase still gets
                        // individual_bookmark as in the ad branch.
                        FlurryAgent.logEvent(context.getResources().getString(R.string.bookmark));

                        Bundle bundle = new Bundle();
                        bundle.putString(context.getResources().getString(R.string.individual_bookmark),
                                context.getResources().getString(R.string.individual_bookmark));
                        mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                        data.fav = String.valueOf(isChecked);
                        notifyDataSetChanged();
                        if (isChecked) {
                            db.open();
                            db.updateBookmark(data.id, type, String
                                    .valueOf(isChecked));
                            // Same rule as the ad branch: the id must parse as an int or the
                            // favourite row is not written.
                            db.addFav(Integer.parseInt(data.id), data.text, data.type,
                                    String.valueOf(isChecked), type);
                            db.close();
                        } else {
                            db.open();
                            db.updateBookmark(data.id, type, String
                                    .valueOf(isChecked));
                            db.deleteFav(data.id, type);
                            db.close();
                        }
                    }

                });

                holder.txtQuote.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("text", data.text);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

                final Holder finalHolder = holder;
                holder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));

                        Bundle bundle = new Bundle();
                        bundle.putString(context.getResources().getString(R.string.individual_share),
                                context.getResources().getString(R.string.individual_share));
                        mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);


                        Intent shareIntent = new Intent(
                                android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");

                        String link = "\n\n" + "अजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा 'मराठी कट्टा'\n" + "https://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                        // Shares the displayed text plus the same promotional line and store link
                        // as the ad branch.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, ((finalHolder.txtQuote.getText()) + link));
                        try {
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(shareIntent);
                        } catch (Exception e) {

                        }
                    }
                });


                holder.txtQuote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Animation animation_btn = AnimationUtils.loadAnimation(context,
                                R.anim.back_to_front_animation);

                        animation_btn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {


                                // Opens SingleRow with the adapter type, the tab index and the
                                // tapped position once the animation ends.
                                Intent i = new Intent(context, SingleRow.class);
                                i.putExtra("type", type);
                                i.putExtra("tab_pos", pos);
                                i.putExtra("pos", position);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(i);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        v.startAnimation(animation_btn);

                    }
                });
                holder = (Holder) row.getTag();
            }
        }
        return row;
    }

    /**
     * Caches a row's child views; adview is set only for the ad row, the other three fields only
     * for data rows.
     */
    static class Holder {
        CheckBox bookmark;
        TextView txtQuote;
        ImageView share;
        NativeExpressAdView adview;
    }


}
