// Stand-in for the Google Mobile Ads SDK class of this name, which no registry here serves.
// It fetches nothing: a load answers on the main looper, as a real answer comes later, with
// onAdLoaded, or onAdFailedToLoad for an empty unit id, unless destroy comes first; a click
// reports onAdOpened. While loaded it shows a plain grey rectangle of its AdSize. See README.md.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;
    private String adUnitId;
    /**
     * Defaults to a medium rectangle here; the SDK's AdView has no size until one is set, and its
     * loadAd throws without one.
     */
    private AdSize adSize = AdSize.MEDIUM_RECTANGLE;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AdView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adListener != null) adListener.onAdOpened();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null unit id only fails the load here, where the SDK throws.
                boolean loaded = adUnitId != null && !adUnitId.isEmpty();
                if (loaded) setBackgroundColor(Color.GRAY);
                if (adListener == null) return;
                if (loaded) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    /**
     * Drops a load that has not answered yet and the listener.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
