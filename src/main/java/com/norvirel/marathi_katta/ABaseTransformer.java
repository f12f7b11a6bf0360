package com.norvirel.marathi_katta;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transformers: each page and its position go to onTransform. Unless paging is
 * enabled, every page is held in place, so only onTransform moves it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's own slide so that only onTransform moves the page. For example, on a
        // 400 px wide pager, a page at position 1 is shifted by -400.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        onTransform(page, position);
    }

    public boolean isPagingEnabled() {
        return false;
    }
}
