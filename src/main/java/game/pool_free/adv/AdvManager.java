/*
 * Holds one shared ad model and shows its view in a dialog. getInstance creates the single
 * instance on first use. init must run before showInterstitialAdv, because it builds the RectModel
 * from a string resource and starts loading it.
 */
package game.pool_free.adv;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdView;

/**
 * Keeps the one RectModel that the launcher activity creates at start and shows what it hands out
 * in a RectDialog.
 */
public class AdvManager {

    private static AdvManager mInstance;
    private RectModel mRectModel;

    public static synchronized AdvManager getInstance() {
        if (mInstance == null) {
            mInstance = new AdvManager();
        }
        return mInstance;
    }

    /**
     * Creates the model and starts its first load.
     */
    public void init(Context context) {
        mRectModel = new RectModel(context, context.getString(R.string.adv_rect_id));
        mRectModel.load();
    }

    /**
     * Shows the preloaded view, or with isAsync a view that is still loading; nothing when the
     * model has no view to hand out.
     */
    public void showInterstitialAdv(Activity activity, boolean isAsync) {
        // Before init has run, mRectModel is null and this line throws.
        AdView adView = isAsync ? mRectModel.getAdRectViewAsync() : mRectModel.getAdRectView();
        if (adView != null) {
            RectDialog.showRectDialog(activity, adView);
        }
    }
}
