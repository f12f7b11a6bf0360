// Stand-in for the Google Mobile Ads listener: the stand-in ads never load, so none of these is
// called by them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
