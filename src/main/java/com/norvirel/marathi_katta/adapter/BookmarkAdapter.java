/*
 * Lists bookmarked texts, each row with the text, a bookmark checkbox and a share button. Toggling
 * the checkbox writes through DatabaseAccess: checking sets the flag in the item's source table
 * and adds a favourite record, while unchecking clears the flag, deletes the favourite record and
 * removes the row from the in-memory list. The checkbox and the share button both log an event to
 * Flurry and Firebase Analytics. Tapping the text plays an animation and then opens
 * SingleRowBookmark with the row's position. getItem returns null and getItemId returns 0 for
 * every row, so callers can reach items only by position.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.SingleRowBookmark;
import com.norvirel.marathi_katta.database.DatabaseAccess;
import com.norvirel.marathi_katta.pojo.Bookmark;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {

    private Animation animation_btn;
    Activity context;
    int layoutResourceId;
    DatabaseAccess db;
    /**
     * The caller's list is kept by reference, so removals made when a row is unchecked also change
     * the caller's list.
     */
    ArrayList<Bookmark> arrayList = new ArrayList<>();
    int type, tab_pos;
    private FirebaseAnalytics mFirebaseAnalytics;

    public BookmarkAdapter(Activity context, int layoutResourceId, ArrayList<Bookmark> arrayList) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.db = DatabaseAccess.getInstance(context);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.arrayList = arrayList;
        System.out.println("BOOKMARK TYPE " + type + " TAB POS  " + arrayList);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        View row = view;
        Holder holder = null;

        if (row == null) {
            System.out.println("BOOKMARK ROW IF");
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Holder();
            holder.txtQuote = row.findViewById(R.id.txt_Quote);
            holder.bookmark = row.findViewById(R.id.bookmark);
            holder.share = row.findViewById(R.id.share);
            row.setTag(holder);
        } else {
            System.out.println("BOOKMARK ROW ELSE");
            holder = (Holder) row.getTag();
        }

        final Bookmark data = arrayList.get(position);
        System.out.println("BOOKMARK TEXT " + data);
        holder.txtQuote.setText(data.text);
        // The old listener is detached first because a recycled row's listener belongs to another
        // item; without this, setChecked would fire it and write this row's state to the wrong
        // bookmark.
        holder.bookmark.setOnCheckedChangeListener(null);
        // fav is stored as a string, and parseBoolean is true only for "true" in any case, so null
        // or any other value shows as unchecked.
        holder.bookmark.setChecked(Boolean.parseBoolean(data.fav));
        holder.bookmark.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The in-memory item is updated before the database writes, so the next redraw
                // already shows the new state.
                data.fav = String.valueOf(isChecked);
                notifyDataSetChanged();
                //Flurry Event
                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_bookmark));
                //Firebase Event
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.individual_bookmark), context.getResources().getString(R.string.individual_bookmark));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_bookmark), bundle);

                // Checking needs data.id to parse as an int for addFav; a non-numeric id throws
                // NumberFormatException after the table flag has already been updated.
                if (isChecked) {
                    db.updateBookmark(data.id, data.table, String.valueOf(isChecked));
                    db.addFav(Integer.parseInt(data.id), data.text, data.type, String.valueOf(isChecked), data.table);
                    Toast.makeText(context, "Added to bookmark", Toast.LENGTH_SHORT).show();
                } else {
                    db.updateBookmark(data.id, data.table, String.valueOf(isChecked));
                    db.deleteFav(data.id, data.table);
                    // Removes by the index captured when the row was bound, and the following
                    // notify rebinds the rows with fresh positions. For example, with three rows,
                    // unchecking index 1 removes it and the former index 2 is rebound as index 1.
                    arrayList.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(context, "Removed to bookmark ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Needed because holder is assigned in two branches and so is not effectively final, which
        // an anonymous listener requires.
        final Holder finalHolder = holder;
        holder.share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Flurry Event
                FlurryAgent.logEvent(context.getResources().getString(R.string.individual_share));
                //Firebase Event
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.individual_share), context.getResources().getString(R.string.individual_share));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.individual_share), bundle);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The shared text is the row's visible text followed by a fixed promotional line
                // and the app's store link.
                String link = "\n\n" + "अजून मराठी जोक्स,संदेश,स्टेटससाठी डाउनलोड करा " + "'मराठी कट्टा'" + "\n" + "https://play.google.com/store/apps/details?id=com.norvirel.marathi_katta&referrer=utm_source%3Dshrkatta";
                shareIntent.putExtra(Intent.EXTRA_TEXT, finalHolder.txtQuote.getText() + link);
                // Any exception from starting the share target, such as ActivityNotFoundException
                // when no app handles ACTION_SEND, is swallowed silently.
                try {
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                } catch (Exception ex) {
                }
            }

        });

        holder.txtQuote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                animation_btn = AnimationUtils.loadAnimation(context, R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The tapped row's position tells the bookmark viewer which page to show.
                        Intent i = new Intent(context, SingleRowBookmark.class);
                        i.putExtra("pos", position);
                        context.startActivity(i);
                    }
                });
                v.startAnimation(animation_btn);

            }
        });


        return row;
    }

    static class Holder {
        TextView txtQuote;
        CheckBox bookmark;
        ImageView share;

    }
}
