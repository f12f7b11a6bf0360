/*
 * Page transformer that swings each page around the edge it shares with its neighbour, so
 * scrolling looks like turning the outside of a cube.
 */
package com.norvirel.marathi_katta;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // A page to the left (position < 0) pivots on its right edge, any other page on its left
        // edge. The angle is 90 degrees times position, so -0.5 gives -45 degrees and 1 gives 90.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
