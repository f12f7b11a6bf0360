/*
 * Binds each Sambhaji_Data in a list to a row that shows its title. Tapping a row plays an
 * animation on it and then opens Sambhaji_SingleRow. Rows are reused through a Holder kept in the
 * view tag, so a row is inflated once and afterwards only rebound. The tapped position and the
 * item's title travel to the detail screen as the "pos" and "title" extras, which
 * Sambhaji_SingleRow reads to open its pager on the same item.
 */
package com.norvirel.marathi_katta.sambhaji_maharaj;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvirel.marathi_katta.R;

import java.util.ArrayList;

public class Sambhaji_ListAdapter extends ArrayAdapter<Sambhaji_Data> {

    private Animation animation_btn;
    int layoutResourceId;
    Context context;
    /**
     * This is the same list handed to the superclass, and getView reads items from it by position.
     */
    ArrayList<Sambhaji_Data> data = null;
    Boolean val;


    public Sambhaji_ListAdapter(Context context, int layoutResourceId,ArrayList<Sambhaji_Data> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        Holder holder;

        // A recycled row already carries its Holder in the tag, so only a fresh row is inflated
        // and given a new Holder.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new Holder();
            holder.txtQuote = row.findViewById(R.id.txt_Quote);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }
        final Sambhaji_Data item = data.get(position);
        holder.txtQuote.setText(item.title);
        // The listener is set again on every bind because a reused row would otherwise keep the
        // previous item's position and title.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Animation animation_btn = AnimationUtils.loadAnimation(context,R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The activity is started only when the animation ends, so the animation
                        // plays out before the new screen covers it.
                        Intent i=new Intent(context,Sambhaji_SingleRow.class);
                        i.putExtra("pos",position);
                        i.putExtra("title",item.title);
                        context.startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                v.startAnimation(animation_btn);
            }
        });
        return row;
    }

    static class Holder {
        TextView txtQuote;
    }
}
