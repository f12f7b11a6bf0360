/*
 * Lists other apps, each row showing a name and an icon loaded by Picasso from a URL. The three
 * lists are parallel and matched by index. updateList swaps in new lists, and the count comes from
 * app_link, so every list must have at least as many entries as app_link.
 */
package com.norvirel.marathi_katta.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CrossPromoAdapter extends ArrayAdapter<String> {
    Context context;
    private ImageView myImage;
    public  ArrayList<String> app_link = new ArrayList<String>();
    ArrayList<String> app_name = new ArrayList<String>();
    ArrayList<String> img_link = new ArrayList<String>();
    private TextView myTitle;
    private int lastPosition = -1;

    public CrossPromoAdapter(Context c, ArrayList<String> app_name, ArrayList<String> app_link, ArrayList<String> img_link){
        super(c, R.layout.launcher_single_row, R.id.textView, app_name );
        this.context = c;
        this.app_name = app_name;
        this.app_link = app_link;
        this.img_link = img_link;
    }

    /**
     * Only replaces the references; the list view redraws after notifyDataSetChanged, which this
     * method does not call.
     */
    public void updateList(ArrayList<String> app_name, ArrayList<String> app_link, ArrayList<String> img_link) {
        this.app_link = app_link;
        this.app_name = app_name;
        this.img_link = img_link;
        System.out.println("updated link : "+this.app_link.size());

    }

    @Override
    public int getCount() {
        // The count comes from app_link, not from the app_name list given to the superclass, so
        // the two can differ after updateList.
        return this.app_link.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if(row == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.launcher_single_row, parent, false);
        }
        // Looked up on every call because no holder is kept.
        myImage = row.findViewById(R.id.imageView);
        myTitle = row.findViewById(R.id.textView);
        // If img_link or app_name is shorter than app_link, the exception is swallowed and a
        // recycled row keeps whatever image or title it showed before.
        try {
            Picasso.with(context).load(img_link.get(position)).into(myImage);
            myTitle.setText(app_name.get(position));
            lastPosition = position;
        } catch (Exception ex) {
        }

        return row;
    }
}
