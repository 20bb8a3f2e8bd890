/*
 * Timed eight-ball view keeping a score and its longest potting run, both cleared whenever the
 * base class resets the game.
 */
package game.pool_free.snooker;

/**
 * Eight-ball against the clock.
 */
public class MySurfaceView extends BaseSurfaceView {
    public int score;
    /**
     * The most balls potted in a row.
     */
    public int maxRole;

    public MySurfaceView(MyActivity activity) {
        super(activity, false, true);
    }

    @Override
    public void initGame() {
        super.initGame();
        score = 0;
        maxRole = 0;
    }
}
