/*
 * Starts the app as the launcher does and plays the part of the GL thread, since Robolectric has
 * no GL. view switches views and calls the renderer's surface callbacks, frames calls onDrawFrame,
 * and the touch helpers send MotionEvents to the view. tap turns GL units into pixels first, so
 * tests can use the coordinates the dialogs use for their buttons.
 */
package game.pool_free.snooker;

import android.view.MotionEvent;

import game.pool_free.dialogdraw.BaseEntity;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the launcher does and plays the GL thread's part: Robolectric has no GL, so
 * a Proxy stands for the GL10 and the tests call the renderer themselves.
 */
class Play {
    /**
     * The handler returns null for every call, which suits GL calls with no result; a GL method
     * with a primitive result would throw NullPointerException through this proxy.
     */
    static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> null);

    static MyActivity start() {
        // Robolectric's MediaPlayer plays only sources it has been told about.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        // setup runs create, start and resume, as a launch does.
        return Robolectric.buildActivity(MyActivity.class).setup().get();
    }

    static BaseSurfaceView view(MyActivity activity, int which) {
        activity.toAnotherView(which);
        BaseSurfaceView view = activity.gameView;
        view.renderer.onSurfaceCreated(GL, null);
        // The renderer needs these two callbacks before any frame is drawn; the size is taken from
        // Constant.
        view.renderer.onSurfaceChanged(GL, Constant.screenWidth, Constant.screenHeight);
        return view;
    }

    static void frames(BaseSurfaceView view, int count) {
        for (int i = 0; i < count; i++) {
            view.renderer.onDrawFrame(GL);
        }
    }

    static void open(BaseSurfaceView view, int type) {
        view.showDialog(type);
        frames(view, 1);
    }

    /**
     * Draws frames until dialog type is open, for at most seconds.
     */
    static void waitFor(BaseSurfaceView view, int type, int seconds) throws InterruptedException {
        // Checks 20 times a second. Example: seconds 5 allows up to 100 frames, and the loop stops
        // as soon as the dialog is open. Nothing is thrown on a time-out, so callers assert
        // afterwards.
        for (int i = 0; i < seconds * 20 && BaseEntity.type != type; i++) {
            Thread.sleep(50);
            frames(view, 1);
        }
    }

    static void touch(BaseSurfaceView view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tapPx(BaseSurfaceView view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A tap at a point given in GL units, as the dialogs place their buttons.
     */
    static void tap(BaseSurfaceView view, float x, float y) {
        // The screen's y is getViewY counted from the bottom edge and taken away from
        // screenHeight.
        tapPx(view, Constant.getViewX(x), Constant.screenHeight - Constant.getViewY(y));
    }
}
