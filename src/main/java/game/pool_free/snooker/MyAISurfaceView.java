/*
 * Eight-ball view against the computer that keeps run and shot counts for each side, as fresh
 * arrays for every game.
 */
package game.pool_free.snooker;

/**
 * Eight-ball against the computer; index 0 is the player, 1 the computer.
 */
public class MyAISurfaceView extends BaseSurfaceView {
    /**
     * The most balls potted in a row.
     */
    public int[] maxRole;
    /**
     * Shots taken.
     */
    public int[] useRole;

    public MyAISurfaceView(MyActivity activity) {
        super(activity, false, false);
    }

    @Override
    public void initGame() {
        super.initGame();
        // This runs from the base constructor, before any field initializer of this class.
        maxRole = new int[2];
        useRole = new int[2];
    }
}
