/*
 * Supplies one page per Sambhaji_Data, showing its story and a "current/total" counter.
 * instantiateItem inflates a fresh page, adds it to the container and returns the view itself as
 * the page key. isViewFromObject and destroyItem both rely on that key by casting it to
 * RelativeLayout. The constructor applies a font-size theme to the given context from the
 * AppliedTheme preference before any page is inflated.
 */
package com.norvirel.marathi_katta.sambhaji_maharaj;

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

public class Sambhaji_ViewPagerAdapter extends PagerAdapter {


    Boolean val;
    LayoutInflater inflater;
    ArrayList<Sambhaji_Data> data = null;
    Context context;

    public  Sambhaji_ViewPagerAdapter(Context context,  ArrayList<Sambhaji_Data> data) {
        this.context = context;
        this.data = data;
        setAppTheme();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because the key is the page view, an identity comparison matches a page to its view. The
        // layout root must be a RelativeLayout for the cast to succeed.
        return view == ((RelativeLayout) object);
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.shivaji_viewpager_item, container, false);

        TextView txtQuote = itemView.findViewById(R.id.single_sen);
        TextView page_cnt =itemView.findViewById(R.id.page_cnt);
        container.addView(itemView);

        final  Sambhaji_Data item = data.get(position);
        txtQuote.setText(item.story);
        // The counter is 1-based: position 0 of 12 stories shows 1/12.
        page_cnt.setText(Integer.toString(position+1)+"/"+Integer.toString(data.size()));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added for this page.
        container.removeView((RelativeLayout) object);
    }


    /**
     * An empty AppliedTheme selects the small font size, as does "font1", while "font3" selects
     * the large size. Any other value leaves the context's theme as it was.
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
