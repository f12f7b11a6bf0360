/*
 * Shows Mhani items in a list, one text and a share button per row, reusing recycled rows through
 * a holder kept in each row's tag. Every getView call rebinds the text and replaces the share
 * listener, so a reused row always shares its current item's text, and each share logs a Flurry
 * event through flurry_track.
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
import com.norvirel.marathi_katta.pojo.Mhani;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MhaniAdapter extends ArrayAdapter<Mhani> {

    int layoutResourceId;
    Activity context;
    ArrayList<Mhani> data = new ArrayList<Mhani>();

    public MhaniAdapter(Activity context, int layoutResourceId,
                        ArrayList<Mhani> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        System.out.println("ARRAYLIST SIZE " + data.size());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
            throws IllegalArgumentException {
        View row = convertView;

        Holder holder;
        // findViewById runs only when a row is first inflated; a recycled row supplies its holder
        // from the tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Holder();
            holder.txt = row.findViewById(R.id.txt_Quote);

            holder.share = row.findViewById(R.id.share_btn);


            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();

        }

        // Text is set on every call, since a recycled row still shows the item it held before.
        Mhani data = this.data.get(position);

        holder.txt.setText(data.text);


        final Holder finalHolder = holder;
        // The listener is replaced on each bind, so it reads the text now in this row rather than
        // the text of an earlier position.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flurry_track("Mhani");
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The link uses getPackageName, so it points at the store page of whichever
                // package is running.
                String link = "\n\n" + "अजून म्हणी, सुविचार, स्तोत्र जाणून घेण्यासाठी डाउनलोड करा मराठी कट्टा\n"
                        + "https://play.google.com/store/apps/details?id="
                        + context.getPackageName() + "&referrer=utm_source%3Dshrkatta";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        ((finalHolder.txt.getText()) + link));
                // An exception from startActivity is caught and dropped, leaving the tap without
                // effect.
                try {

                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(shareIntent);

                } catch (Exception e) {

                }
            }
        });



        return row;

    }

    static class Holder {
        TextView txt;
        ImageView share;
    }

    /**
     * Logs the individual_click event with one Share parameter naming the source; this adapter
     * passes Mhani.
     */
    void flurry_track(String app_name) {
        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("Share", app_name);
        FlurryAgent.logEvent(context.getResources().getString(R.string.individual_click), articleParams);
    }
}
