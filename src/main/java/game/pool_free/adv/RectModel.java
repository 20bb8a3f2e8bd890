/*
 * Keeps one medium-rectangle AdView preloading so that a loaded view can be handed out and the
 * next load started at once. load builds and requests a fresh view only when loading is allowed
 * and a reload is pending. Its listener records success in hasLoaded or, on failure, sets the
 * reload flag again. getAdRectView returns the current view only if it finished loading, destroys
 * it otherwise, and starts a new load in both cases. getAdRectViewAsync bypasses this cache and
 * returns a view whose request is still in flight.
 */
package game.pool_free.adv;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class RectModel {

    private Context mContext;
    private AdView mView;
    private boolean isAllowed = true;
    private String mRectId;
    private boolean hasLoaded = false;
    /**
     * Gate for load: true at start, cleared when a load begins, and set again on failure or by
     * getAdRectView, so a second request is not made while one is pending.
     */
    private boolean isNeedReloaded = true;

    public RectModel(Context context, String rect) {
        mRectId = rect;
        mContext = context;
    }

    public void load() {
        CommenUtil.loge("RectModel", "load()");
        if (!isAllowed)
            return;
        if (!isNeedReloaded)
            return;
        CommenUtil.loge("RectModel", "load() allowed");

        isNeedReloaded = false;

        if (mView != null) {
            // Detaching the old listener keeps late callbacks from the old view from changing
            // hasLoaded for the new one.
            mView.setAdListener(null);
            mView = null;
        }
        hasLoaded = false;
        mView = new AdView(mContext);
        mView.setAdUnitId(mRectId);
        mView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                CommenUtil.loge("RectModel", "onAdLoaded");
                hasLoaded = true;
            }
            public void onAdFailedToLoad(int errorCode) {
                CommenUtil.loge("RectModel", "onAdFailedToLoad:errorCode=" + errorCode);
                isNeedReloaded = true;
            }
        });
        mView.loadAd(adRequest);
    }

    public AdView getAdRectView() {
        AdView adView = mView;
        // Sets the gate again so the load calls below build a new view, unless loading has been
        // disallowed.
        isNeedReloaded = true;
        // After onAdLoaded the caller gets the loaded view and a fresh one starts loading; before
        // that the caller gets null.
        if (hasLoaded) {
            this.load();
        } else {
            // the view that has not loaded is not handed out, so it is released here
            adView.destroy();
            this.load();
            adView = null;
        }
        return adView;
    }

    public AdView getAdRectViewAsync() {
        if (!isAllowed)
            return null;
        AdView adView = new AdView(mContext);
        adView.setAdUnitId(mRectId);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return adView;
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setAllowed(boolean value) {
        isAllowed = value;
    }

}
