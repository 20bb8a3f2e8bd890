/*
 * Static values shared by the activity and every view: the screen size and scale set once by
 * initScreen, the saved scores and sound switches, and conversions between GL units and screen
 * pixels. initScreen must run before any view reads viewRadio.
 */
package game.pool_free.snooker;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen metrics, saved settings and scores, and the mapping between GL units and screen pixels.
 * The projection is orthographic with the origin at the screen's centre and viewRadio pixels per
 * GL unit.
 */
public class Constant {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Pixels per GL unit, chosen so that the 22 x 17 black backdrop of the dialogs covers the
     * screen.
     */
    public static float viewRadio;
    /**
     * Height of the dialogs' pictures and of the cue-ball hit point picture.
     */
    public static final float BOTTOM_YOFFSET = -1.5f;
    public static final float BALL_R = 0.25f;

    public static int totalScore = 0;
    public static int bestEightScore = 0;
    public static int bestSnokerScore = 0;
    public static boolean musicFlag = true;
    public static boolean soundFlag = true;

    public static void initScreen(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        // For 1920 x 1080 the candidates are 87.27 and 63.5, so viewRadio is 87.27. The width then
        // shows exactly 22 units and the height about 12.4.
        viewRadio = Math.max(width / 22f, height / 17f);
    }

    /**
     * GL x to screen pixels from the left.
     */
    public static int getViewX(float x) {
        return (int) (screenWidth / 2 + x * viewRadio);
    }

    /**
     * GL y to screen pixels from the bottom.
     */
    public static int getViewY(float y) {
        return (int) (screenHeight / 2 + y * viewRadio);
    }

    public static float getOpenX(float x) {
        // The inverse of getViewX. screenWidth / 2 is integer division, so an odd width drops half
        // a pixel.
        return (x - screenWidth / 2) / viewRadio;
    }

    public static float getOpenY(float y) {
        // Takes pixels from the bottom, so a touch y measured from the top must first become
        // screenHeight - y.
        return (y - screenHeight / 2) / viewRadio;
    }

    /**
     * Moves to (x, y, z + zOffset). The projection is orthographic, so x and y land where
     * getViewX and getViewY put them whatever the depth; zOffset lifts or sinks the layer.
     */
    public static void glTranslatef_forZ(GL10 gl, float x, float y, float z, float zOffset) {
        gl.glTranslatef(x, y, z + zOffset);
    }
}
