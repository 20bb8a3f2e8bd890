// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves.
// Only the members this project calls; see README.md.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
