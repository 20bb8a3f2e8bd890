/*
 * A round hit area that reuses the square button's centre, press state and touch handling, and
 * changes only the inside test.
 */
package game.pool_free.mybutton;

/**
 * A round area of diameter w centred on (x, y), in screen pixels.
 */
public class MyButtonCir extends MyButtonSquare {

    public MyButtonCir(float x, float y, float w, float h) {
        super(x, y, w, h);
    }

    @Override
    boolean isIn(float touchX, float touchY) {
        // Compares squared distance with (w/2)^2, so no square root is needed. With w 100, an
        // offset of (30, 40) gives 2500, on the edge, so it counts as inside; h is unused.
        return (touchX - x) * (touchX - x) + (touchY - y) * (touchY - y) <= w * w / 4;
    }

    /**
     * Whether a finger at this point is inside, so that dragging there moves what it controls.
     */
    public boolean isMove(float touchX, float touchY) {
        return isIn(touchX, touchY);
    }
}
