/*
 * Base for the in-game GL dialogs. It loads the shared dimmed background texture and supplies
 * default handlers for subclasses to override: the touch handlers return true, and drawSelf,
 * disDialog and recycle do nothing. The static type holds which dialog is active, as one of the
 * constants below, and starts at -1, which matches none of them.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;

import game.pool_free.R;
import game.pool_free.snooker.BaseInitTextRect;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

public class BaseEntity extends BaseInitTextRect {
    /**
     * Static, so each new dialog reloads it and replaces the texture that every dialog draws.
     */
    protected static TextureRect blackBg;
    protected Resources res;
    public static int type = -1;
    public static final int EXIT = 0;
    public static final int END = 1;
    public static final int SETTING = 2;
    public static final int CHOOSE_CUE = 3;
    public static final int RULE = 4;
    public static final int BAI_HIT_POSITION = 5;
    public static final int WIN_CONTINUE = 6;
    public static final int AIEND = 7;

    public BaseEntity(Resources res, GL10 gl, BaseSurfaceView mv) {
        this.res = res;
        this.view = mv;
        blackBg = getTextureRect(gl, R.drawable.blackbg, 22f, 17f);
    }

    public boolean isTouchUp(float x, float y) {
        return true;
    }

    public boolean isTouchDown(float x, float y) {
        return true;
    }

    public boolean isTouchMove(float x, float y) {
        return true;
    }

    public void drawSelf(GL10 gl) {

    }

    public void disDialog() {

    }

    public void recycle(GL10 gl) {

    }
}
