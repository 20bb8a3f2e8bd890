/*
 * Cue-selection panel that slides up over the table. It lists three cues with their force and
 * crosshair values and lets the player switch to an owned cue or buy one with totalScore. drawSelf
 * renders the rows and also advances the slide each frame, driven by the static flags isShow and
 * isback; when the slide-out finishes, it unpauses the view and closes the dialog. A touch down
 * marks a row's button as pressed. A touch up on that row selects or buys the cue and saves the
 * choice through the activity, while a release on back, or one bgBtn does not report, starts the
 * slide-out.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonForDraw;
import game.pool_free.mybutton.MyButtonSquare;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.Cue;
import game.pool_free.snooker.MyAISnokerView;
import game.pool_free.snooker.MyAISurfaceView;
import game.pool_free.snooker.MySnokerView;
import game.pool_free.snooker.MySurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.util.GLFont;
import game.pool_free.util.NumberUitl;

import javax.microedition.khronos.opengles.GL10;

public class ChooseCue extends BaseEntity {
    TextureRect bg;
    TextureRect[] use = new TextureRect[3];
    TextureRect[] use_p = new TextureRect[3];
    TextureRect[] cue = new TextureRect[3];
    TextureRect cuebg;
    MyButtonForDraw back;
    MyButtonSquare bgBtn;
    TextureRect using;
    NumberUitl num;
    /**
     * Vertical slide offset in GL units: -5 is hidden and 0 is fully shown. It moves 0.5 per
     * frame, so a full slide takes ten frames.
     */
    private float yoffect;
    /**
     * Values drawn as numbers in each row, indexed like cue.
     */
    int[] force = {100, 110, 120};
    int[] crosshair = {100, 130, 160};
    /**
     * Index of the selected cue; it is static, so it outlives any one panel.
     */
    public static int useCue = 0;
    /**
     * Owned flag per cue; entry 0 is owned from the start.
     */
    public static boolean[] getCue = new boolean[]{true, false, false};
    /**
     * isShow drives the slide-in and isback the slide-out; isMove is true while either is still
     * moving.
     */
    public static boolean isShow = false;
    public static boolean isback = false;
    public static boolean isMove = false;
    /**
     * Pressed state per row: set on touch down and cleared on touch up, so the pressed image shows
     * only during a press.
     */
    boolean[] isTouch = new boolean[3];
    /**
     * Price of each cue, indexed like cue, force and crosshair.
     */
    int[] needScore = new int[]{0, 10000, 20000};

    public ChooseCue(Resources res, GL10 gl, BaseSurfaceView mv) {
        super(res, gl, mv);
        yoffect = -5;
        // Marks cues 1 and 2 as owned in the shared static array.
        getCue[1] = true;
        getCue[2] = true;
        view = mv;
        Paint paint = new Paint();
        Typeface font = Typeface.create("宋体", Typeface.NORMAL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(font);
        paint.setTextSize(21f);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(Color.YELLOW);
        paint1.setTypeface(font);
        paint1.setTextSize(23f);
        String mycue = view.getResources().getString(R.string.mycue);
        // The score text is baked into the bitmap, so it shows totalScore as it was when the panel
        // was built.
        String myscore = view.getResources().getString(R.string.myscore) + ": " + Constant.totalScore;
        Bitmap cuebgb = GLFont.getImage(R.drawable.choosecuebg,
                new String[]{mycue, myscore}, new Paint[]{
                        paint1, paint1}, new float[]{0.43f, 0.70f},
                new float[]{0.06f, 0.06f});
        bg = getTextureRect(gl, cuebgb, 18, 12);
        // Its isTouchUp result decides, in isTouchUp below, whether a release counts as leaving
        // the panel.
        bgBtn = new MyButtonSquare(Constant.screenWidth / 2,
                Constant.screenHeight - Constant.getViewY(-3.7f),
                Constant.screenWidth, Constant.viewRadio * 13);
        Bitmap cuebgb1 = GLFont.getImage(R.drawable.cuebg, new int[]{
                        R.string.force, R.string.crosshair}, new Paint[]{paint,
                        paint}, new float[]{0.64f, 0.64f},
                new float[]{0.4f, 0.8f});
        cuebg = getTextureRect(gl, cuebgb1, 20, 1.5f);
        TextureRect backtext = getTextureRect(gl, R.drawable.back, 1, 1);
        back = new MyButtonForDraw(Constant.getViewX(-10), Constant.screenHeight
                - Constant.getViewY(2), 2 * Constant.viewRadio, Constant.viewRadio,
                backtext, backtext);
        // All three cue images are 11 long but differ in thickness, in multiples of BALL_R.
        cue[0] = getTextureRect(gl, R.drawable.qiugan1, 11f, Constant.BALL_R * 1.5f);
        cue[1] = getTextureRect(gl, R.drawable.qiugan3, 11f, Constant.BALL_R * 2f);
        cue[2] = getTextureRect(gl, R.drawable.qiugan5, 11f, Constant.BALL_R * 5f);
        Bitmap usingPic = GLFont.getImageForOneLine(R.drawable.using,
                R.string.using, paint, 1.5f, 1.5f);
        using = getTextureRect(gl, usingPic, 2.2f, 0.8f);
        Bitmap usePic = GLFont.getImageForOneLine(R.drawable.keepplay,
                R.string.use, paint, 1.5f, 0.51f);
        Bitmap usePressedPic = GLFont.getImageForOneLine(R.drawable.keepplay1,
                R.string.use, paint, 1.5f, 0.51f);
        Bitmap price1Pic = GLFont.getImageForOneLine(R.drawable.keepplay,
                R.string.w1, paint, 1.5f, 0.51f);
        Bitmap price1PressedPic = GLFont.getImageForOneLine(R.drawable.keepplay1,
                R.string.w1, paint, 1.5f, 0.51f);
        Bitmap price2Pic = GLFont.getImageForOneLine(R.drawable.keepplay,
                R.string.w2, paint, 1.5f, 0.51f);
        Bitmap price2PressedPic = GLFont.getImageForOneLine(R.drawable.keepplay1,
                R.string.w2, paint, 1.5f, 0.51f);
        // Index 0 is the use button shown for owned cues; indexes 1 and 2 carry the w1 and w2
        // labels shown for those cues while not owned.
        use[0] = getTextureRect(gl, usePic, 2.3f, 1);
        use_p[0] = getTextureRect(gl, usePressedPic, 2.3f, 1);
        use[1] = getTextureRect(gl, price1Pic, 2.3f, 1);
        use_p[1] = getTextureRect(gl, price1PressedPic, 2.3f, 1);
        use[2] = getTextureRect(gl, price2Pic, 2.3f, 1);
        use_p[2] = getTextureRect(gl, price2PressedPic, 2.3f, 1);
        int figuretexture = initTexture(gl, R.drawable.num1);
        num = new NumberUitl(figuretexture, 0.3f, 0.5f, 10);

    }

    public void drawSelf(GL10 gl) {
        // 背景纹理
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, 1.7f);
        blackBg.drawSelf(gl);
        // bg is offset by yoffect so the panel moves with the rows.
        gl.glTranslatef(0, -3.7f + yoffect, 0.01f);
        bg.drawSelf(gl);
        gl.glPopMatrix();

        for (int i = 0; i < 3; i++) {
            gl.glPushMatrix();
            // Row i sits at y = 0.3 - 2i + yoffect: row 0 at 0.3, row 2 at -3.7.
            Constant.glTranslatef_forZ(gl, 1, 0.3f - 2 * i + yoffect,
                    1.72f, -1.5f);
            cuebg.drawSelf(gl);
            gl.glTranslatef(-4, 0, 0.01f);
            cue[i].drawSelf(gl);
            gl.glTranslatef(11, 0, 0.01f);
            // The current cue shows using; any other owned cue shows the use button; an unowned
            // cue shows its own labelled button. Each appears in its pressed form while isTouch is
            // set.
            if (i == useCue) {
                using.drawSelf(gl);
            } else {
                if (getCue[i]) {
                    if (isTouch[i]) {
                        use_p[0].drawSelf(gl);
                    } else
                        use[0].drawSelf(gl);
                } else if (isTouch[i]) {
                    use_p[i].drawSelf(gl);
                } else
                    use[i].drawSelf(gl);
            }
            // Values are placed relative to the button: force first, then crosshair 0.6 lower.
            gl.glTranslatef(-2.5f, 0.25f, 0);
            num.drawSelf(gl, force[i] + "", true);
            gl.glTranslatef(0.1f, -0.6f, 0);
            num.drawSelf(gl, crosshair[i] + "", true);
            gl.glPopMatrix();
        }
        // The back button also follows yoffect.
        back.drawSelf(gl, -8.3f, 2.75f - 1 + yoffect, 1.72f);
        // slide the panel in while shown, out while going back
        if (isShow) {
            if (yoffect < 0) {
                yoffect += 0.5f;
                isMove = true;
            } else {
                isMove = false;
            }
        }
        if (isback) {
            if (yoffect > -5) {
                yoffect -= 0.5f;
                isMove = true;
            } else {
                // Resets to the hidden position so the next showing slides in again from -5, then
                // unpauses and closes from within the draw pass.
                isMove = false;
                isback = false;
                yoffect = -5;
                view.isPause = false;
                view.disDialog();

            }

        }
    }

    public boolean isTouchDown(float x, float y) {
        for (int i = 0; i < 3; i++) {
            // Row i takes touches in a fixed band that ignores yoffect: x from GL 7 to 10.5 and,
            // for i = 1, y between GL -2.4 and -1.2.
            if (x > Constant.getViewX(7)
                    && x < Constant.getViewX(10.5f)
                    && y > Constant.screenHeight
                    - Constant.getViewY(0.8f - 2 * i)
                    && y < Constant.screenHeight
                    - Constant.getViewY(-0.4f - 2 * i)) {
                isTouch[i] = true;
                // A row press returns early, so back and bgBtn do not see it.
                return true;
            }
        }
        // back and bgBtn only record the press here for their own touch-up checks; their results
        // are ignored.
        back.isTouchDown(x, y);
        bgBtn.isTouchDown(x, y);
        return false;
    }

    public boolean isTouchUp(float x, float y) {
        for (int i = 0; i < 3; i++) {
            if (x > Constant.getViewX(7)
                    && x < Constant.getViewX(10.5f)
                    && y > Constant.screenHeight
                    - Constant.getViewY(0.8f - 2 * i)
                    && y < Constant.screenHeight
                    - Constant.getViewY(-0.4f - 2 * i)) {
                // Owned cue: select it. Cue.usingCue changes in MySurfaceView and MySnokerView
                // every time, and in the AI views only when curPlay is -1; view.cue.index is reset
                // either way.
                if (getCue[i]) {
                    useCue = i;
                    view.cue.index = 0;
                    if (view.getClass() == MySurfaceView.class
                            || view.getClass() == MySnokerView.class)
                        Cue.usingCue = useCue;
                    else if ((view.getClass() == MyAISurfaceView.class || view
                            .getClass() == MyAISnokerView.class)
                            && view.curPlay == -1)
                        Cue.usingCue = useCue;
                    view.activity.saveUseCue();
                } else if (needScore[i] <= Constant.totalScore) {
                    getCue[i] = true;
                    Constant.totalScore -= needScore[i];
                    view.activity.showToast(view.activity.getResources().getString(R.string.newcue));
                    view.activity.saveTotalScore();
                    view.activity.saveCue();
                    useCue = i;
                    view.cue.index = 0;
                    view.activity.saveUseCue();
                    if (view.getClass() == MySurfaceView.class
                            || view.getClass() == MySnokerView.class)
                        Cue.usingCue = useCue;
                    else if ((view.getClass() == MyAISurfaceView.class || view
                            .getClass() == MyAISnokerView.class)
                            && view.curPlay == -1)
                        Cue.usingCue = useCue;

                } else {
                    view.activity.showToast(view.activity.getResources().getString(R.string.noscore));
                }
            }
            // Every row is cleared on every release, including releases that land elsewhere.
            isTouch[i] = false;
        }
        // Short-circuit: bgBtn is asked only if back did not fire. Either starts the slide-out,
        // which drawSelf completes by closing the dialog.
        if (back.isTouchUp(x, y) || !bgBtn.isTouchUp(x, y)) {
            isback = true;
            isShow = false;
            return true;
        }
        return false;
    }

    public void recycle(GL10 gl) {
        bg.deleteTexture(gl);
        num.delete(gl);
        cuebg.deleteTexture(gl);
        back.delete(gl);
        // Frees each per-cue texture; the shared textures are freed just above.
        for (int i = 0; i < 3; i++) {
            use[i].deleteTexture(gl);
            use_p[i].deleteTexture(gl);
            cue[i].deleteTexture(gl);
            using.deleteTexture(gl);
        }
    }

}
