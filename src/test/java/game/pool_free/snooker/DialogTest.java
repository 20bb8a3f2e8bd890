/*
 * Tests for the dialogs opened during a game: exit, settings, help, the cue shop, the hit point
 * and the banner. The open dialog is read from the static BaseEntity.type, which is -1 when none
 * is open, and a pause from view.isPause. Taps are given in GL units through Play.tap, and HUD
 * buttons are pressed at their pixel positions.
 */
package game.pool_free.snooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import game.pool_free.R;
import game.pool_free.dialogdraw.BaseEntity;
import game.pool_free.dialogdraw.ChooseCue;
import game.pool_free.view.AILevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * Presses HUD button `button` at its pixel centre and then draws one frame, as Play.open does
     * after showDialog.
     */
    private static void tapHud(BaseSurfaceView view, int button) {
        Play.tapPx(view, view.hudBtns[button].x, view.hudBtns[button].y);
        Play.frames(view, 1);
    }

    @Test
    public void exitPausesAndLeadsBackOrToTheMenu() {
        MyActivity activity = Play.start();
        BaseSurfaceView view = Play.view(activity, 2);
        // The back key asks to exit; the frames that follow open the EXIT dialog and pause the
        // game.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Play.frames(view, 3);
        assertEquals(BaseEntity.EXIT, BaseEntity.type);
        assertTrue(view.isPause);
        Play.tap(view, 2.3f, -2.2f); // keep playing
        assertEquals(-1, BaseEntity.type);
        assertFalse(view.isPause);

        // HUD button 0 opens the settings, the same button the settings test uses.
        tapHud(view, 0);
        Play.tap(view, -7.5f, -1.3f); // the settings' exit
        Play.frames(view, 1);
        assertEquals(BaseEntity.EXIT, BaseEntity.type);
        Play.tap(view, -2.3f, -2.2f); // main menu
        // Going to the main menu clears gameView and puts the AILevelView menu back as the
        // content.
        assertNull(activity.gameView);
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof AILevelView);
    }

    @Test
    public void settingsSwitchesAreSavedAndATapOutsideCloses() {
        MyActivity activity = Play.start();
        // View 6 is a game against the computer and starts the music.
        BaseSurfaceView view = Play.view(activity, 6);
        MediaPlayer music = ReflectionHelpers.getField(activity, "music");
        assertTrue(music.isPlaying());
        tapHud(view, 0);
        assertEquals(BaseEntity.SETTING, BaseEntity.type);
        assertTrue(view.isPause);
        Play.tap(view, -5.8f, 4.4f);
        Play.tap(view, -5.8f, 2.5f);
        // The three switches in the settings' left column at x -5.8 are each tapped once, which
        // turns the music, sound and reticle flags from on to off.
        Play.tap(view, -5.8f, 0.1f);
        Play.frames(view, 15);
        assertFalse(Constant.musicFlag);
        assertFalse(music.isPlaying());
        assertFalse(Constant.soundFlag);
        assertFalse(BaseSurfaceView.isReticle);
        // (5, 0) lies outside the settings panel, so the tap closes it and unpauses.
        Play.tap(view, 5, 0);
        assertEquals(-1, BaseEntity.type);
        assertFalse(view.isPause);

        Constant.musicFlag = Constant.soundFlag = BaseSurfaceView.isReticle = true;
        // Setting the flags to true and starting again shows that the saved off values are read
        // back at start.
        Play.start();
        assertFalse(Constant.musicFlag);
        assertFalse(Constant.soundFlag);
        assertFalse(BaseSurfaceView.isReticle);
    }

    @Test
    public void helpOpensTheRulesOverTheSettingsAndISeeResumes() {
        BaseSurfaceView view = Play.view(Play.start(), 2);
        tapHud(view, 0);
        // The help button inside the settings opens the RULE dialog.
        Play.tap(view, -7.5f, 0.8f);
        Play.frames(view, 1);
        assertEquals(BaseEntity.RULE, BaseEntity.type);
        // Closing the rules goes straight back to the game, not to the settings.
        Play.tap(view, 0, -2.6f);
        assertEquals(-1, BaseEntity.type);
        assertFalse(view.isPause);
    }

    @Test
    public void cueShopSelectsBuysRefusesAndSlidesOut() {
        MyActivity activity = Play.start();
        BaseSurfaceView view = Play.view(activity, 2);
        // HUD button 1 opens the cue shop, which slides in over the next frames.
        tapHud(view, 1);
        assertTrue(ChooseCue.isMove); // sliding in
        Play.frames(view, 10);
        ChooseCue.getCue[1] = false;
        ChooseCue.getCue[2] = false;
        // 15000 points is enough for cue 1 at 10000 but not for cue 2 at 20000. Cue rows are 2
        // units apart in y: 0.2 is cue 0, -1.8 is cue 1 and -3.8 is cue 2.
        Constant.totalScore = 15000;
        Play.tap(view, 8.5f, 0.2f - 4); // cue 2 costs 20000
        assertEquals(activity.getString(R.string.noscore), ShadowToast.getTextOfLatestToast());
        assertFalse(ChooseCue.getCue[2]);
        assertEquals(15000, Constant.totalScore);
        Play.tap(view, 8.5f, 0.2f - 2); // cue 1 costs 10000
        assertEquals(activity.getString(R.string.newcue), ShadowToast.getTextOfLatestToast());
        // Buying cue 1 leaves 15000 - 10000 = 5000 points, selects it and saves the choice, its
        // ownership and the score.
        assertEquals(5000, Constant.totalScore);
        assertEquals(1, Cue.usingCue);
        SharedPreferences saved = activity.getPreferences(Context.MODE_PRIVATE);
        assertEquals(1, saved.getInt("useCue", 0));
        assertTrue(saved.getBoolean("getCue1", false));
        assertEquals(5000, saved.getInt("totalScore", 0));
        Cue.usingCue = 0;
        // Starting again reads useCue back from the preferences.
        Play.start();
        assertEquals(1, Cue.usingCue);
        Play.tap(view, -10, 2); // back
        // Back starts the slide out; after 12 frames the shop is closed and the game resumes.
        Play.frames(view, 12);
        assertEquals(-1, BaseEntity.type);
        assertFalse(view.isPause);

        // against the computer the cue in use changes only on the player's turn
        view = Play.view(activity, 6);
        // With curPlay set to 1, selecting cue 0 changes the shop's choice and the saved useCue,
        // but Cue.usingCue stays 1.
        view.curPlay = 1;
        tapHud(view, 1);
        Play.tap(view, 8.5f, 0.2f);
        assertEquals(0, ChooseCue.useCue);
        assertEquals(0, saved.getInt("useCue", 1));
        assertEquals(1, Cue.usingCue);
    }

    @Test
    public void hitPointFollowsTheFingerAndARreleaseFarOutCommits() {
        BaseSurfaceView view = Play.view(Play.start(), 2);
        // HUD button 2 opens the dialog that sets the hit point.
        tapHud(view, 2);
        assertEquals(BaseEntity.BAI_HIT_POSITION, BaseEntity.type);
        float x = Constant.getViewX(1);
        float y = Constant.screenHeight - Constant.getViewY(Constant.BOTTOM_YOFFSET + 0.5f);
        Play.touch(view, MotionEvent.ACTION_DOWN, x, y);
        Play.touch(view, MotionEvent.ACTION_MOVE, x, y);
        // The size of one screen pixel in GL units, used as the tolerance for position checks.
        float pixel = 1 / Constant.viewRadio;
        assertEquals(1, view.red_x, pixel);
        assertEquals(Constant.BOTTOM_YOFFSET + 0.5f, view.red_y, pixel);
        // Releasing at GL x 6 commits the point and closes the dialog without moving it to the
        // release spot.
        Play.touch(view, MotionEvent.ACTION_UP, Constant.getViewX(6), y);
        // The committed point is scaled by 1.6 / 6.8, and its y is taken relative to
        // BOTTOM_YOFFSET. Example: red_x 1 gives about 0.235.
        assertEquals(view.red_x * 1.6f / 6.8f, view.red_finalx, 1e-6);
        assertEquals(0.5f * 1.6f / 6.8f, view.red_finaly, pixel);
        assertEquals(-1, BaseEntity.type);
    }

    @Test
    public void goodBannerRestoresTheDialogUnderIt() throws InterruptedException {
        BaseSurfaceView view = Play.view(Play.start(), 2);
        Play.open(view, BaseEntity.SETTING);
        view.cue.setShowCueFlag(false);
        view.ballP[1] = new float[]{0, 0};
        // Hides the cue and moves ball 1 to the origin under the settings, then puts the
        // WIN_CONTINUE banner on top.
        Play.open(view, BaseEntity.WIN_CONTINUE);
        assertEquals(BaseEntity.WIN_CONTINUE, BaseEntity.type);
        // Within 5 seconds the banner gives way to the SETTING dialog again, with timing back on,
        // the cue shown and ball 1 back at x 4.
        Play.waitFor(view, BaseEntity.SETTING, 5);
        assertEquals(BaseEntity.SETTING, BaseEntity.type);
        assertTrue(TimeThread.isTiming);
        assertTrue(view.cue.showCueFlag);
        assertEquals(4, view.ballP[1][0], 1e-6);
    }
}
