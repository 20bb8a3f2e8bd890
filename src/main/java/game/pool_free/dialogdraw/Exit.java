/*
 * Confirmation dialog for leaving a game. It pauses the view when built, slides in from the left
 * on a background thread, and offers a main-menu button and a keep-playing button. The thread
 * raises xOffect by 0.5 every 30 ms from -5 to 0, and drawSelf reads it each frame to place the
 * panel and both buttons inside a scissor box. Releasing on the main-menu button cancels any toast
 * and calls toAnotherView(1), while releasing on the keep button unpauses and closes.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.opengl.GLES20;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonForDraw;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

public class Exit extends BaseEntity {
    MyButtonForDraw keep;
    MyButtonForDraw leave;
    TextureRect bg;
    /**
     * Horizontal slide offset in GL units; the slide thread writes it and drawSelf reads it.
     */
    private float xOffect = -5f;

    public Exit(Resources res, GL10 gl, BaseSurfaceView v) {
        super(res, gl, v);
        view = v;
        // The game stays paused while the dialog is up; the keep button clears this.
        view.isPause = true;
        String title = view.activity.getResources().getString(R.string.exit);
        bg = initFontBitmap(gl, R.drawable.exitbg, 9, 6, 24f, title, 0.5f, 0.3f);
        String mainMenuTitle = view.activity.getResources().getString(R.string.mianmenu);
        leave = new MyButtonForDraw(Constant.getViewX(-2.3f),
                Constant.screenHeight - Constant.getViewY(-2.2f),
                3 * Constant.viewRadio, 1.5f * Constant.viewRadio,
                initFontBitmap(gl, R.drawable.gomain, 3, 1, 21f, mainMenuTitle, 0.5f, 0.5f),
                initFontBitmap(gl, R.drawable.gomain_p, 3, 1, 21f, mainMenuTitle, 0.5f, 0.5f));
        String keepPlayTitle = view.activity.getResources().getString(R.string.keep);
        keep = new MyButtonForDraw(Constant.getViewX(2.3f),
                Constant.screenHeight - Constant.getViewY(-2.2f),
                3 * Constant.viewRadio, 1.5f * Constant.viewRadio,
                initFontBitmap(gl, R.drawable.keepplay, 3, 1, 21f, keepPlayTitle, 0.5f, 0.5f),
                initFontBitmap(gl, R.drawable.keepplay1, 3, 1, 21f, keepPlayTitle, 0.5f, 0.5f));
        // slide the dialog in from the left
        new Thread() {
            public void run() {
                // Ten steps of 0.5 at 30 ms each: about 300 ms to reach 0.
                while (xOffect < 0) {
                    xOffect += 0.5f;
                    try {
                        sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Sets the final position to exactly 0.
                xOffect = 0;
            }
        }.start();
    }

    public void drawSelf(GL10 gl) {
        // 背景板
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, 1.9f);
        blackBg.drawSelf(gl);
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        // Enabled after blackBg is drawn, so only the panel and buttons are clipped, to a strip
        // 15·viewRadio wide starting at GL x -7; parts still outside it during the slide are cut
        // off.
        gl.glScissor(Constant.getViewX(-7), 0,
                (int) (15.0f * Constant.viewRadio), Constant.screenHeight);
        gl.glTranslatef(xOffect, Constant.BOTTOM_YOFFSET, 0.01f);
        bg.drawSelf(gl);
        gl.glPopMatrix();
        // Drawn positions add xOffect so the buttons slide with the panel; their touch areas, set
        // in the constructor, stay at the final place.
        leave.drawSelf(gl, -2.3f + xOffect, -2.2f, 1.96f);
        keep.drawSelf(gl, 2.3f + xOffect, -2.2f, 1.96f);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    public boolean isTouchDown(float x, float y) {
        // Both buttons only record the press; touch up decides.
        leave.isTouchDown(x, y);
        keep.isTouchDown(x, y);
        return false;
    }


    public boolean isTouchUp(float x, float y) {
        // leave is checked first and keep only if leave did not fire; true means one of them
        // handled the release.
        if (leave.isTouchUp(x, y)) {
            view.activity.cancelToast();
            view.activity.toAnotherView(1);
        } else if (keep.isTouchUp(x, y)) {
            view.isPause = false;
            view.disDialog();
        } else
            return false;
        return true;
    }
}
