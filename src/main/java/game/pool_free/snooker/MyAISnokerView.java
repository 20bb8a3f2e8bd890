/*
 * Snooker view against the computer that keeps a score and best break for each side, reset with
 * every game.
 */
package game.pool_free.snooker;

/**
 * Snooker against the computer; index 0 is the player, 1 the computer.
 */
public class MyAISnokerView extends BaseSurfaceView {
    public int[] score;
    public int[] maxBreak;

    public MyAISnokerView(MyActivity activity) {
        super(activity, true, false);
    }

    @Override
    public void initGame() {
        super.initGame();
        // These fields have no initializers because this method first runs inside the base
        // constructor.
        score = new int[2];
        maxBreak = new int[2];
    }
}
