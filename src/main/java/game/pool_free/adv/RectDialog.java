/*
 * Shows a banner ad in a modal dialog and keeps the latest shown dialog reachable through a static
 * field. showRectDialog builds a dialog on a live activity, moves the ad view into its container
 * and shows it. The cancel button and the ad being opened both call dismissAll, which closes the
 * dialog held in the field. onDismiss clears that field too, so a later dismissAll does nothing.
 */
package game.pool_free.adv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class RectDialog extends Dialog implements DialogInterface.OnDismissListener {

    private ViewGroup mContainer;
    /**
     * Latest shown dialog; set by showRectDialog and cleared by dismissAll and onDismiss.
     */
    private static RectDialog mRectDialog;

    public RectDialog(Context context) {
        super(context, R.style.adv_custom_dialog);

        setContentView(R.layout.adv_show_dialog);
        mContainer = findViewById(R.id.rect_container);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAll();
            }
        });
        setOnDismissListener(this);
    }

    public void setAdView(AdView value) {
        // A view can have only one parent, so the ad is detached from any earlier container before
        // it is added here.
        if (value.getParent() != null) {
            ((ViewGroup) value.getParent()).removeView(value);
        }
        if (mContainer.getChildCount() > 0) {
            mContainer.removeAllViews();
        }
        mContainer.addView(value);
        // When the ad opens its overlay, the dialog closes.
        value.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                dismissAll();
            }
        });
    }

    public static void showRectDialog(Activity activity, AdView value) {
        // A dialog needs a live window, so nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) return;
        mRectDialog = new RectDialog(activity);
        mRectDialog.setAdView(value);
        mRectDialog.show();
    }

    public static void dismissAll() {
        if (mRectDialog != null) {
            mRectDialog.dismiss();
            // Cleared here and again in onDismiss, so either path leaves the field empty.
            mRectDialog = null;
        }
    }

    /**
     * Runs on any dismissal of this dialog, including ones not started by dismissAll.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        mRectDialog = null;
    }

}
