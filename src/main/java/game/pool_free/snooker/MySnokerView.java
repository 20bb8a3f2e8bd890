/*
 * Timed snooker view whose score and best break restart at zero with each game, on top of the base
 * reset.
 */
package game.pool_free.snooker;

/**
 * Snooker against the clock.
 */
public class MySnokerView extends BaseSurfaceView {
    public int score;
    public int maxBreak;

    public MySnokerView(MyActivity activity) {
        super(activity, true, true);
    }

    @Override
    public void initGame() {
        super.initGame();
        score = 0;
        maxBreak = 0;
    }
}
