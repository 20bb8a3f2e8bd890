/*
 * A background thread that ticks the view's shared clock and, when it reaches zero, asks the view
 * for the end dialog, which the GL thread then builds.
 */
package game.pool_free.snooker;

import game.pool_free.dialogdraw.BaseEntity;

/**
 * Counts a solo game's time down once a second while isTiming and the game is not paused, and
 * opens the game end when it reaches zero.
 */
public class TimeThread extends Thread {
    public static volatile boolean isTiming;
    private final BaseSurfaceView view;

    public TimeThread(BaseSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        while (true) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            // Decrements only from a positive value and stops timing at zero, so END is requested
            // once; for example, time 1 becomes 0 and opens it.
            if (isTiming && !view.isPause && view.time > 0 && --view.time == 0) {
                isTiming = false;
                view.showDialog(BaseEntity.END);
            }
        }
    }
}
