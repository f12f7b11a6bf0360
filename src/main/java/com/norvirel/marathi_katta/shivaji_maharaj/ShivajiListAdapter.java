/*
 * Binds each entry's title to a list row and turns a tap into a short animation, followed by
 * opening ShivajiSingleRow. Rows are recycled through a Holder kept in the view's tag, so
 * findViewById runs only when a row is first inflated. The intent carries the row position, its
 * title and the type it was built with. The pager screen reloads getDataShivaji(type) and opens at
 * that position.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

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

public class ShivajiListAdapter extends ArrayAdapter<ShivajiData> {
    Context context;
    int layoutResourceId;
    ArrayList<ShivajiData> data = null;
    Boolean val;
    private Animation animation_btn;
    int type;

    public ShivajiListAdapter(Context context, int layoutResourceId, ArrayList<ShivajiData> data, int type) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.type=type;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder;
        View row = convertView;
        // convertView is null when a new row is needed; otherwise the Holder stored in its tag is
        // reused.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new Holder();
            holder.txtQuote = row.findViewById(R.id.txt_Quote);

            row.setTag(holder);

        } else {
            holder = (Holder) row.getTag();
        }

        // The click listener is set again on every bind because a recycled row would otherwise
        // still open the entry it showed before.
        final ShivajiData item = data.get(position);
        holder.txtQuote.setText(item.title);
        // Play the click animation, then open the pager at this row
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Animation is loaded on each tap, and the activity starts only in
                // onAnimationEnd, so the next screen appears after the animation has played.
                Animation animation_btn= AnimationUtils.loadAnimation(context,R.anim.back_to_front_animation);
                animation_btn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        Intent intent = new Intent(context, ShivajiSingleRow.class);
                        // position comes from this getView call, so tapping the third row sends
                        // pos 2.
                        intent.putExtra("pos", position);
                        intent.putExtra("title", item.title);
                        intent.putExtra("type", type);
                        context.startActivity(intent);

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
