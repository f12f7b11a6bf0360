/*
 * Supplies one page per entry, each showing the entry's text and a page counter. The pager calls
 * instantiateItem to inflate and attach a page and destroyItem to detach it. The inflated root
 * itself is returned as the page key, so isViewFromObject and destroyItem both treat the key as a
 * RelativeLayout. The font-size theme is applied once, to the given context, before any page is
 * inflated.
 */
package com.norvirel.marathi_katta.shivaji_maharaj;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvirel.marathi_katta.FirebaseApplication;
import com.norvirel.marathi_katta.R;

import java.util.ArrayList;

public class ShivajiViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<ShivajiData> data = null;
    Boolean val;


    public ShivajiViewPagerAdapter(Context context, ArrayList<ShivajiData> data) {

        this.context = context;
        this.data = data;
        // The theme is set here, in the constructor, so it is in place before the first
        // instantiateItem inflates a page.
        setAppTheme();


    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so an identity check is enough; the cast requires the layout
        // root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged leaves existing pages in
        // place.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View itemView = inflater.inflate(R.layout.shivaji_viewpager_item, container, false);
        TextView txtQuote = itemView.findViewById(R.id.single_sen);
        TextView page_cnt = itemView.findViewById(R.id.page_cnt);
        // The page has to be added to the container here, because the pager does not add it
        // itself.
        container.addView(itemView);
        final ShivajiData item = data.get(position);
        txtQuote.setText(item.data);
        // The counter is 1-based: position 0 of 12 entries shows "1/12".
        page_cnt.setText(Integer.toString(position + 1) + "/" + Integer.toString(data.size()));

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }

    /**
     * Same preference rule as the list screen, but setTheme is called on the stored context
     * instead of an activity.
     */
    private void setAppTheme() {
        if (!FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("")) {
            if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font1")) {
                context.setTheme(R.style.FontSizeSmall);
                System.out.println("font1");
            } else if (FirebaseApplication.preferenceGetString("AppliedTheme", "").equals("font3")) {
                context.setTheme(R.style.FontSizeLarge);
                System.out.println("font3");
            }
        } else {
            context.setTheme(R.style.FontSizeSmall);
            System.out.println("else font1");
        }
    }

}
