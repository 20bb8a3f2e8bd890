/*
 * Holds which cue is drawn, shared by all views, along with each view's stroke step and whether
 * its cue shows.
 */
package game.pool_free.snooker;

/**
 * The cue in a game view; usingCue is the index of the cue that is drawn (0 to 2, as in
 * ChooseCue).
 */
public class Cue {
    public static int usingCue = 0;
    /**
     * Step of the cue's stroke; a newly chosen cue starts again from 0.
     */
    public int index;
    boolean showCueFlag = true;

    public void setShowCueFlag(boolean showCueFlag) {
        this.showCueFlag = showCueFlag;
    }
}
