/*
 * Binds a list of Balgeet items to rows that show only the title, hiding the share button that the
 * row layout contains. Rows are recycled, with their child views cached in a Holder stored as the
 * view tag. Tapping a row plays the back-to-front animation, and when it ends
 * BalgeetFullTextActivity starts with the whole item passed as the "object" extra.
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

import com.norvirel.marathi_katta.BalgeetFullTextActivity;
import com.norvirel.marathi_katta.R;
import com.norvirel.marathi_katta.pojo.Balgeet;

import java.util.ArrayList;

public class BalgeetAdapter extends ArrayAdapter<Balgeet> {


    private Animation animation_btn;
    Activity context;
    int layoutResourceId;
    /**
     * The constructor replaces this empty list with the caller's list, which is the same list
     * handed to the superclass, so index lookups in getView match getCount.
     */
    ArrayList<Balgeet> data = new ArrayList<>();
    public BalgeetAdapter(Activity context, int layoutResourceId, ArrayList<Balgeet> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        System.out.println("ARRAYLIST SIZE "+data.size());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) throws IllegalArgumentException{

        View row = view;
        Holder holder = null;

        // A null view means there is nothing to recycle, so the row is inflated and its two child
        // views are cached; otherwise the cached Holder is taken back from the tag.
        if(row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Holder();
            holder.txt = row.findViewById(R.id.txt_Quote);
            holder.img = row.findViewById(R.id.share_btn);

            row.setTag(holder);
        } else {
            holder = (Holder)row.getTag();
        }

        final Balgeet data = this.data.get(position);
        holder.txt.setText(data.title);
        // Set on every bind, since a recycled row keeps whatever visibility it had before.
        holder.img.setVisibility(View.GONE);
        // The listener is replaced on each bind, so a recycled row opens the item now at its
        // position and not the one it was first built for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                animation_btn =  AnimationUtils.loadAnimation(context, R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(context, BalgeetFullTextActivity.class);
                                // The item travels inside the Intent, so Balgeet must be
                                // Serializable or Parcelable for this putExtra overload to
                                // compile.
                                intent.putExtra("object",  data);
                                context.startActivity(intent);
                    }
                });
                view.startAnimation(animation_btn);
            }
        });
        return row;
    }

    static class Holder {
        TextView txt;
        ImageView img;

    }
}
