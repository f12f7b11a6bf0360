/*
 * Fills list rows with plain strings and gives each row a share button. A row is inflated once,
 * its text and button views are cached in a Holder on the tag, and the row is then rebound with
 * the string at each position. Pressing share logs a Flurry event tagged "Manache Shlok". It then
 * sends the row's shown text, followed by a fixed Marathi line and a link built from the app's
 * package name, through a plain-text ACTION_SEND intent.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShlokAdapter extends ArrayAdapter<String>  {

    int layoutResourceId;
    Activity context;
    ArrayList<String> data = new ArrayList<String>();

    public ShlokAdapter(Activity context, int layoutResourceId, ArrayList<String> data) {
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

        holder.txt.setText(data.get(position));

        // The local holder is reassigned above, so the listener cannot capture it; this final copy
        // points to the same Holder.
        final Holder finalHolder = holder;
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flurry_track("Manache Shlok");

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("text/plain");
                String link = "\n\nअजून म्हणी, सुविचार, स्तोत्र जाणून घेण्यासाठी डाउनलोड करा मराठी कट्टा\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "&referrer=utm_source%3Dshrkatta";

                // The text is read from the TextView at click time, so on a recycled row it is the
                // string bound most recently, matching what the user sees.
                shareIntent.putExtra(Intent.EXTRA_TEXT, finalHolder.txt.getText() + link);

                try {
                    // NEW_TASK is added before starting; if startActivity throws, for example when
                    // no app accepts the intent, the exception is caught and the tap has no
                    // visible effect.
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
     * "Manache Shlok"}, so shares from different lists can be told apart.
     */
    void flurry_track(String app_name){
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Share", app_name);
        FlurryAgent.logEvent(context.getResources().getString(R.string.individual_click), articleParams);

    }


}
