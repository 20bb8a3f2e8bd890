/*
 * Robolectric tests of the ad dialog at the end of a game and of RectModel's loading rules. They
 * rely on the AdView stub, which answers a load only when the main looper runs. allowedLoads
 * counts RectModel's "load() allowed" log lines and stands for the number of loads actually
 * started.
 */
package game.pool_free.snooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import game.pool_free.R;
import game.pool_free.adv.RectModel;
import game.pool_free.dialogdraw.BaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdvTest {

    /**
     * The log is not cleared during a test, so the count grows across the test; later checks
     * compare against a saved earlier value.
     */
    private static long allowedLoads() {
        return ShadowLog.getLogsForTag("RectModel").stream().filter(log -> log.msg.equals("load() allowed")).count();
    }

    @Test
    public void gameEndShowsThePreloadedAdWhichCancelOrOpeningCloses() {
        // View 2 gets the END dialog opened directly, without playing a game.
        BaseSurfaceView view = Play.view(Play.start(), 2);
        Play.open(view, BaseEntity.END);
        Play.tap(view, -2.5f, -3); // main menu
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup container = dialog.findViewById(R.id.rect_container);
        // The ad was loaded before the dialog opened, so the container already holds an AdView.
        assertTrue(container.getChildAt(0) instanceof AdView);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        // Runs the main-looper work that has been posted, such as the next ad load, before the
        // second round starts.
        shadowOf(Looper.getMainLooper()).idle();
        view = Play.view((MyActivity) view.activity, 2);
        Play.open(view, BaseEntity.END);
        Play.tap(view, 2.5f, -3); // play again
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(R.id.rect_container)).getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rectModelLoadsOneAtATimeAndHandsAViewOutOnce() {
        RectModel model = new RectModel(RuntimeEnvironment.getApplication(), "unit");
        // The second load is refused while the first one is still waiting for its answer, so only
        // one start is logged.
        model.load();
        model.load();
        assertEquals(1, allowedLoads());
        assertNull(model.getAdRectView()); // not loaded yet; a new load starts
        shadowOf(Looper.getMainLooper()).idle();
        AdView first = model.getAdRectView();
        assertNotNull(first);
        // A view that has been handed out is not given out again; this call finds nothing and
        // starts the next load, which the following idle completes.
        assertNull(model.getAdRectView());
        shadowOf(Looper.getMainLooper()).idle();
        AdView second = model.getAdRectView();
        assertNotNull(second);
        assertFalse(first == second);
        assertNotNull(model.getAdRectViewAsync());

        model.setAllowed(false);
        assertNull(model.getAdRectViewAsync());
        long before = allowedLoads();
        model.getAdRectView();
        // While loading is not allowed, getAdRectView starts no load.
        assertEquals(before, allowedLoads());

        // An empty unit id makes the stub fail every load.
        RectModel failing = new RectModel(RuntimeEnvironment.getApplication(), "");
        failing.load();
        failing.load();
        assertEquals(before + 1, allowedLoads());
        shadowOf(Looper.getMainLooper()).idle();
        failing.load();
        // Once the failure has arrived, a new load is allowed again: one start before the idle and
        // one after it.
        assertEquals(before + 2, allowedLoads());
    }
}
