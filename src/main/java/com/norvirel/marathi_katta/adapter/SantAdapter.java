/*
 * Builds list rows for Sant items, each row showing one item's title. A row is inflated once and
 * its views are cached in a Holder on the row's tag, so scrolling reuses rows and only rebinds the
 * text and the click listener. The layout's share button is hidden, so the row shows only the
 * title. Tapping a row plays an animation on it, and when the animation ends, SantFullTextActivity
 * opens with the tapped Sant passed as the "object" extra.
 */
package com.norvirel.marathi_katta.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.SantFullTextActivity;
import com.norvirel.marathi_katta.pojo.Sant;

import java.util.ArrayList;

public class SantAdapter extends ArrayAdapter<Sant>  {
    int layoutResourceId;
    Activity context;
    /**
     * The list read by getView; the constructor replaces this empty default with the caller's
     * list, which is also handed to the superclass for its count.
     */
    ArrayList<Sant> data = new ArrayList<Sant>();

    public SantAdapter(Activity context, int layoutResourceId, ArrayList<Sant> data) {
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


        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // views are looked up once; otherwise the cached Holder comes back from the tag.
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new Holder();
            holder.txt = row.findViewById(R.id.txt_Quote);
            holder.img = row.findViewById(R.id.share_btn);
            // The share button is hidden only when the row is created; recycled rows keep that
            // state, so it stays hidden.
            holder.img.setVisibility(View.GONE);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }

        // This is final so the listener can capture it, and a new listener is set on every bind,
        // so a recycled row opens the item now at its position, not the one it showed before.
        final Sant data = this.data.get(position);

        holder.txt.setText(data.title);

        //open fullview when clicked on row
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity starts from onAnimationEnd, so the row finishes animating before
                // the next screen opens.
                Animation animation_btn = AnimationUtils.loadAnimation(context, R.anim.back_to_front_animation);

                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    //When animation ends
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // open the full text page
                        Intent intent = new Intent(context, SantFullTextActivity.class);
                        // Passing the Sant object as an extra compiles only because Sant is
                        // Parcelable or Serializable; the full-text activity reads it back under
                        // the "object" key.
                        intent.putExtra("object", data);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                //animate the clicked row
                v.startAnimation(animation_btn);



            }
        });

        return row;
    }

    // The ViewHolder pattern
    static class Holder {
        TextView txt;
        ImageView img;
    }


}
