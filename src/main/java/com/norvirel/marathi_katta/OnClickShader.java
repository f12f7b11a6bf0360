package com.norvirel.marathi_katta;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shades a view while it is pressed. Returns false, so the view's click still runs.
 */
public class OnClickShader implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also restores full opacity, so a press taken over by a scrolling parent does
            // not leave the view dimmed.
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }
}
