/*
 * Hit-tests touches against a rectangle and keeps a press flag between the down and up events, so
 * the two must arrive in that order for a release to count.
 */
package game.pool_free.mybutton;

/**
 * A w x h area centred on (x, y), in screen pixels; a release counts only after a press inside.
 */
public class MyButtonSquare {
    public float x;
    public float y;
    float w;
    float h;
    boolean isPressed;

    public MyButtonSquare(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    boolean isIn(float touchX, float touchY) {
        // Edges count as inside: with w 80 centred at x 50, a touch at 90 is in and one at 91 is
        // out.
        return Math.abs(touchX - x) <= w / 2 && Math.abs(touchY - y) <= h / 2;
    }

    public boolean isTouchDown(float touchX, float touchY) {
        isPressed = isIn(touchX, touchY);
        return isPressed;
    }

    public boolean isTouchUp(float touchX, float touchY) {
        boolean result = isPressed && isIn(touchX, touchY);
        isPressed = false;
        return result;
    }
}
