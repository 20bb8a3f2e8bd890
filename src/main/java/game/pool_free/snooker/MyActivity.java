/*
 * The single activity hosting every screen. onCreate sets the screen scale and static helpers,
 * restores settings, scores and owned cues from its preferences into static fields, loads sounds
 * and music, starts the ad model and opens the main menu. Views call back into it to switch
 * screens, play sounds, show toasts and save each changed value at once.
 */
package game.pool_free.snooker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import game.pool_free.R;
import game.pool_free.adv.AdvManager;
import game.pool_free.dialogdraw.BaseEntity;
import game.pool_free.dialogdraw.ChooseCue;
import game.pool_free.util.GLFont;
import game.pool_free.util.SQLiteUtil;
import game.pool_free.view.AILevelView;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher activity: loads the saved settings, scores and cues, and switches between the main
 * menu, the computer's level and the four game views. Everything is saved in its preferences.
 */
public class MyActivity extends Activity {
    BaseSurfaceView gameView;
    private Toast toast;
    private MediaPlayer music;
    private SoundPool soundPool;
    private final Map<Integer, Integer> soundIds = new HashMap<Integer, Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This must run before any game view is made, because those views size their buttons and
        // projection from viewRadio.
        Constant.initScreen(dm.widthPixels, dm.heightPixels);
        GLFont.res = getResources();
        SQLiteUtil.context = getApplicationContext();
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        Constant.totalScore = sp.getInt("totalScore", 0);
        Constant.bestEightScore = sp.getInt("bestEightScore", 0);
        Constant.bestSnokerScore = sp.getInt("bestSnokerScore", 0);
        Constant.musicFlag = sp.getBoolean("musicFlag", true);
        Constant.soundFlag = sp.getBoolean("soundFlag", true);
        BaseSurfaceView.isReticle = sp.getBoolean("isReticle", true);
        ChooseCue.useCue = sp.getInt("useCue", 0);
        Cue.usingCue = ChooseCue.useCue;
        // When nothing is saved, only the first cue is owned.
        for (int i = 0; i < ChooseCue.getCue.length; i++) {
            ChooseCue.getCue[i] = sp.getBoolean("getCue" + i, i == 0);
        }
        // Allows up to four sounds at once, and the map turns the game's sound numbers into
        // SoundPool ids.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundIds.put(5, soundPool.load(this, R.raw.win, 1));
        soundIds.put(6, soundPool.load(this, R.raw.lose, 1));
        music = MediaPlayer.create(this, R.raw.music);
        music.setLooping(true);
        AdvManager.getInstance().init(this);
        playMusic();
        toAnotherView(1);
    }

    /**
     * 1 is the main menu; 2 and 3 the solo eight-ball and snooker; 4 and 5 the computer's level
     * before 6 and 7, eight-ball and snooker against the computer.
     */
    public void toAnotherView(int which) {
        // gameView is cleared first so the back key, onPause and onResume reach a game view only
        // while one is shown.
        gameView = null;
        switch (which) {
            case 1:
                setContentView(new AILevelView(this, new int[]{R.string.eight, R.string.snoker,
                        R.string.vseight, R.string.vssnoker}, new int[]{2, 3, 4, 5}, false));
                break;
            case 2:
                gameView = new MySurfaceView(this);
                break;
            case 3:
                gameView = new MySnokerView(this);
                break;
            case 4:
            case 5:
                // All three levels lead to the same game; from 5, each goes to 7, snooker against
                // the computer.
                setContentView(new AILevelView(this, new int[]{R.string.user2, R.string.user3,
                        R.string.user4}, new int[]{which + 2, which + 2, which + 2}, true));
                break;
            case 6:
                gameView = new MyAISurfaceView(this);
                break;
            // 7 and any other number open snooker against the computer.
            default:
                gameView = new MyAISnokerView(this);
        }
        if (gameView != null) {
            setContentView(gameView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In a game, back opens the exit dialog instead of finishing; elsewhere the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && gameView != null) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The GL surface view pauses and resumes its rendering thread along with the activity.
        if (gameView != null) gameView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gameView != null) gameView.onResume();
    }

    /**
     * Only valid while a game view is shown, because gameView is null on the menus.
     */
    public void showExitDialog() {
        gameView.showDialog(BaseEntity.EXIT);
    }

    public void showToast(final String text) {
        // Posting to the UI thread lets this be called from any thread, the GL one included.
        // Cancelling the previous toast makes messages replace each other instead of queueing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(MyActivity.this, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    public void cancelToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) toast.cancel();
            }
        });
    }

    public void playMusic() {
        if (Constant.musicFlag) {
            music.start();
        } else if (music.isPlaying()) {
            music.pause();
        }
    }

    /**
     * Sound 5 is the win, 6 the loss; loop as SoundPool.play takes it.
     */
    public void playSound(int sound, int loop) {
        if (Constant.soundFlag) {
            // Only 5 and 6 are in soundIds, so any other number unboxes null and throws.
            soundPool.play(soundIds.get(sound), 1, 1, 0, loop, 1);
        }
    }

    private SharedPreferences.Editor editor() {
        // commit writes synchronously, so each save is stored when it returns; getPreferences is
        // this activity's private file.
        return getPreferences(MODE_PRIVATE).edit();
    }

    public void saveUseCue() {
        editor().putInt("useCue", ChooseCue.useCue).commit();
    }

    public void saveCue() {
        SharedPreferences.Editor editor = editor();
        for (int i = 0; i < ChooseCue.getCue.length; i++) {
            editor.putBoolean("getCue" + i, ChooseCue.getCue[i]);
        }
        editor.commit();
    }

    public void saveTotalScore() {
        editor().putInt("totalScore", Constant.totalScore).commit();
    }

    public void addTotalScore(int score) {
        // The running total is saved at once, so it survives the app being killed.
        Constant.totalScore += score;
        saveTotalScore();
    }

    public void saveEffect() {
        editor().putBoolean("musicFlag", Constant.musicFlag).putBoolean("soundFlag", Constant.soundFlag).commit();
    }

    public void saveReticle() {
        editor().putBoolean("isReticle", BaseSurfaceView.isReticle).commit();
    }
}
