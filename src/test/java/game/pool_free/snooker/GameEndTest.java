/*
 * Tests of how games end: solo games save best scores, the total score and one database row; a
 * game against the computer adds points by result and plays a sound; play again resets the game.
 * rows uses the same pool.db that SQLiteUtil writes, and savedInt reads the activity's
 * preferences, with 0 when a key is missing.
 */
package game.pool_free.snooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;

import game.pool_free.R;
import game.pool_free.dialogdraw.BaseEntity;
import game.pool_free.view.AILevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameEndTest {

    private static int rows(Context context, String table) {
        SQLiteDatabase db = context.openOrCreateDatabase("pool.db", Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery("select count(*) from " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    private static int savedInt(MyActivity activity, String key) {
        return activity.getPreferences(Context.MODE_PRIVATE).getInt(key, 0);
    }

    @Test
    public void timeOutRecordsTheSoloGameAndPlayAgainRestarts() throws InterruptedException {
        MyActivity activity = Play.start();
        MySurfaceView view = (MySurfaceView) Play.view(activity, 2);
        view.score = 50;
        view.maxRole = 4;
        // With one unit of time left, the game runs out, and waitFor draws frames until the END
        // dialog opens.
        view.time = 1;
        Play.waitFor(view, BaseEntity.END, 3);
        assertEquals(BaseEntity.END, BaseEntity.type);
        Play.frames(view, 15);
        assertEquals(50, savedInt(activity, "bestEightScore"));
        assertEquals(50, Constant.totalScore);
        // The time-out stores 50 as the best score, adds it to the total and writes one row to
        // grade.
        assertEquals(1, rows(activity, "grade"));
        Play.tap(view, 2.5f, -3); // play again
        assertEquals(-1, BaseEntity.type);
        assertEquals(0, view.score);
        // Play again resets the score to 0 and the time to 300.
        assertEquals(300, view.time);

        Constant.totalScore = 0;
        Play.start();
        // Starting again reads the total and the best score back from the preferences.
        assertEquals(50, Constant.totalScore);
        assertEquals(50, Constant.bestEightScore);
    }

    @Test
    public void snookerCountsTenfoldAndAnEqualBestIsNotSaved() {
        MyActivity activity = Play.start();
        MySnokerView view = (MySnokerView) Play.view(activity, 3);
        Constant.bestSnokerScore = 7;
        view.score = 7;
        Play.open(view, BaseEntity.END);
        // A score equal to the best is not saved, so the key is still missing and reads as 0.
        assertEquals(0, savedInt(activity, "bestSnokerScore"));
        // Snooker adds ten times its score to the total: 7 gives 70.
        assertEquals(70, savedInt(activity, "totalScore"));
        assertEquals(1, rows(activity, "snokergrade"));
    }

    @Test
    public void gameVsComputerAwardsByResultAndPlayAgainReracks() {
        MyActivity activity = Play.start();
        SoundPool sounds = ReflectionHelpers.getField(activity, "soundPool");
        AILevelView.aiLevel = 1;
        BaseSurfaceView view = Play.view(activity, 6);
        view.winPlay = -1;
        Play.open(view, BaseEntity.AIEND);
        Play.frames(view, 3);
        // winPlay -1 at aiLevel 1 adds 300 points and plays the win sound.
        assertEquals(300, Constant.totalScore);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.win));
        view.ballP[1] = new float[]{0, 0};
        Play.tap(view, 2.3f, -4); // play again
        assertEquals(-1, BaseEntity.type);
        assertEquals(0, view.winPlay);
        // Play again sets winPlay back to 0 and puts ball 1 back at x 4.
        assertEquals(4, view.ballP[1][0], 1e-6);

        view = Play.view(activity, 7);
        view.winPlay = 1;
        Play.open(view, BaseEntity.AIEND);
        Play.frames(view, 3);
        // winPlay 1 adds only 100, taking the total from 300 to 400, and plays the lose sound.
        assertEquals(400, Constant.totalScore);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.lose));
        assertFalse(view.isPause);
    }
}
