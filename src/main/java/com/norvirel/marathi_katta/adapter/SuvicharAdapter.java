/*
 * Builds list rows for Suvichar items, showing each item's text with a share button. A row is
 * inflated once and its views are cached in a Holder on the tag, then rebound for each position.
 * Pressing share logs a Flurry event tagged "Suvichar". It then sends the row's displayed text,
 * followed by a fixed Marathi line and a link built from the app's package name, through a
 * plain-text ACTION_SEND intent.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.pojo.Suvichar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SuvicharAdapter extends ArrayAdapter<Suvichar>  {
    int layoutResourceId;
    Activity context;
    /**
     * Replaced by the caller's list in the constructor; the same list is given to the superclass
     * for its count.
     */
    ArrayList<Suvichar> data = new ArrayList<Suvichar>();

    public SuvicharAdapter(Activity context, int layoutResourceId, ArrayList<Suvichar> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

        System.out.println("ARRAYLIST SIZE " + data.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) throws IllegalArgumentException {
        View row = convertView;
        Holder holder = null;


        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // views are cached; otherwise the Holder comes back from the tag.
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new Holder();
            holder.txt = row.findViewById(R.id.txt_Quote);
            holder.share = row.findViewById(R.id.share_btn);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }

        // This local shadows the list field, so inside getView "data" means the item and the list
        // is reached as this.data.
        final Suvichar data = this.data.get(position);

        holder.txt.setText(data.text);

        // holder is reassigned above, so the listener captures this final copy of the same Holder.
        final Holder finalHolder = holder;
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flurry_track("Suvichar");

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");
                String link = "\n\nअजून म्हणी, सुविचार, स्तोत्र जाणून घेण्यासाठी डाउनलोड करा मराठी कट्टा\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "&referrer=utm_source%3Dshrkatta";

                // The text is read from the TextView at click time, so a recycled row shares the
                // text it currently shows.
                shareIntent.putExtra(Intent.EXTRA_TEXT, finalHolder.txt.getText() + link);

                try {
                    // If startActivity throws, for example when no app accepts the intent, the
                    // exception is caught and the tap has no visible effect.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);
                } catch (Exception e) {

                }
            }
        });

        return row;
    }

    // The ViewHolder pattern
    static class Holder {
        TextView txt;
        ImageView share;
    }


    /**
     * Logs the event named by R.string.individual_click with one parameter, for example {"Share":
     * "Suvichar"}.
     */
    void flurry_track(String app_name){
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Share", app_name);
        FlurryAgent.logEvent(context.getResources().getString(R.string.individual_click), articleParams);

    }
}
