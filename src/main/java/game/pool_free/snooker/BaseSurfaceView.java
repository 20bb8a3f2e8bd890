/*
 * Base for the four game views, shared by the touch thread and the GL rendering thread. The
 * constructor lays out three HUD buttons, makes a timer for timed games, resets the game state and
 * places the balls; subclasses add their scores by overriding initGame. Touches only record
 * presses and dialog requests, while SceneRenderer builds and frees dialogs and draws every layer.
 * Constant.initScreen must have run first, because sizes come from viewRadio.
 */
package game.pool_free.snooker;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import game.pool_free.R;
import game.pool_free.dialogdraw.BaiHitPosition;
import game.pool_free.dialogdraw.BaseEntity;
import game.pool_free.dialogdraw.ChooseCue;
import game.pool_free.dialogdraw.Exit;
import game.pool_free.dialogdraw.GameEnd;
import game.pool_free.dialogdraw.GameVsEnd;
import game.pool_free.dialogdraw.Rule;
import game.pool_free.dialogdraw.SettingDialog;
import game.pool_free.dialogdraw.Win;
import game.pool_free.mybutton.MyButtonSquare;
import game.pool_free.particlesys.ParticleRender;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A game view: the table, the balls, a HUD whose buttons open the settings, the cue shop and the
 * hit point, and the in-game dialogs. A dialog asked for with showDialog is built on the GL thread
 * in the next frame, over the one that is open then; disDialog removes the open one and
 * cycleDialog brings the one under it back. BaseEntity.type names the open dialog, -1 none.
 */
public class BaseSurfaceView extends GLSurfaceView {
    public static boolean isReticle = true;
    private static final int GAME_TIME = 300;
    /**
     * Entry i is the dialog that HUD button i opens, and hudBtns and the renderer's hud pictures
     * use the same index.
     */
    private static final int[] HUD_DIALOGS = {BaseEntity.SETTING, BaseEntity.CHOOSE_CUE, BaseEntity.BAI_HIT_POSITION};

    public MyActivity activity;
    public float red_x;
    public float red_y;
    public float red_finalx;
    public float red_finaly;
    public volatile boolean isPause;
    public Cue cue = new Cue();
    /**
     * Whose turn it is: -1 the player, 1 the computer.
     */
    public int curPlay;
    /**
     * Who won against the computer: -1 the player, 1 the computer, 0 nobody yet.
     */
    public int winPlay;
    /**
     * The pocket animation, while one shows.
     */
    public ParticleRender jinqiuRender;
    /**
     * Seconds left in a solo game.
     */
    public volatile int time;

    final SceneRenderer renderer = new SceneRenderer();
    private final boolean isSnoker;
    private TimeThread timeThread;
    /**
     * Ball centres in GL units; the first is the cue ball.
     */
    volatile float[][] ballP;
    final MyButtonSquare[] hudBtns = new MyButtonSquare[HUD_DIALOGS.length];
    /**
     * Holds -1 when no request waits. Requests made between two frames overwrite each other, so
     * only the last one is built.
     */
    private volatile int requestType = -1;
    private volatile BaseEntity dialog;
    private BaseEntity underDialog;
    private int underType = -1;
    /**
     * Closed dialogs whose GL resources are freed in the next frame. The synchronized methods fill
     * it and the renderer empties it, all under this view's monitor.
     */
    private final List<BaseEntity> removed = new ArrayList<BaseEntity>();

    public BaseSurfaceView(MyActivity activity, boolean isSnoker, boolean isTimed) {
        super(activity);
        this.activity = activity;
        this.isSnoker = isSnoker;
        setRenderer(renderer);
        // no dialog is open on a new view, whatever the last view left open
        BaseEntity.type = -1;
        for (int i = 0; i < hudBtns.length; i++) {
            // Button centres sit (2i+1) viewRadio pixels from the left and viewRadio from the top,
            // and each button is 1.6 viewRadio wide. With viewRadio 50 the buttons span 10-90,
            // 110-190 and 210-290, with 20-pixel gaps.
            hudBtns[i] = new MyButtonSquare((2 * i + 1) * Constant.viewRadio, Constant.viewRadio,
                    1.6f * Constant.viewRadio, 1.6f * Constant.viewRadio);
        }
        // The thread must exist before initGame, which sets TimeThread.isTiming from it, and it
        // starts only after the balls are placed.
        if (isTimed) {
            timeThread = new TimeThread(this);
        }
        initGame();
        initBallP();
        if (isTimed) {
            timeThread.start();
        }
    }

    /**
     * Resets the turn, winner, red marker and clock. It first runs inside the base constructor,
     * before subclass field initializers, so any subclass field it sets must have no initializer
     * or the initializer would overwrite the value.
     */
    public void initGame() {
        curPlay = -1;
        winPlay = 0;
        red_x = 0;
        red_y = Constant.BOTTOM_YOFFSET;
        red_finalx = 0;
        red_finaly = 0;
        time = GAME_TIME;
        // isTiming is static and is also read by any earlier view's thread, so each new game sets
        // it: on with a timer, off without one.
        TimeThread.isTiming = timeThread != null;
    }

    /**
     * The cue ball comes first, then the six colours in snooker, then a rack of 15. That gives 22
     * balls for snooker and 16 for eight-ball.
     */
    public void initBallP() {
        float r = Constant.BALL_R;
        List<float[]> balls = new ArrayList<float[]>();
        float rackX;
        if (isSnoker) {
            balls.add(new float[]{-6.5f, 0.5f});
            // yellow, brown and green on the baulk line, then blue, pink and black
            float[][] spots = {{-6.5f, -1.5f}, {-6.5f, 0}, {-6.5f, 1.5f}, {0, 0}, {4.5f, 0}, {8, 0}};
            for (float[] spot : spots) {
                balls.add(spot);
            }
            rackX = 4.5f + 2.2f * r;
        } else {
            balls.add(new float[]{-4.5f, 0});
            rackX = 4;
        }
        for (int row = 0; row < 5; row++) {
            for (int k = 0; k <= row; k++) {
                // Rows sit 1.75 radii apart and balls within a row sit two radii apart. For
                // example, row 2 of the eight-ball rack at 4 gets x 4.875 and y values of -0.5, 0
                // and 0.5.
                balls.add(new float[]{rackX + row * 1.75f * r, (2 * k - row) * r});
            }
        }
        ballP = balls.toArray(new float[0][]);
    }

    public void showDialog(int type) {
        requestType = type;
    }

    public synchronized void disDialog() {
        if (dialog != null) {
            dialog.disDialog();
            removed.add(dialog);
        }
        dialog = null;
        BaseEntity.type = -1;
    }

    public synchronized void cycleDialog() {
        // The open dialog is dropped here without being queued for recycling; only disDialog
        // queues it.
        dialog = underDialog;
        BaseEntity.type = underType;
        underDialog = null;
        underType = -1;
    }

    private void openDialog(GL10 gl, int type) {
        BaseEntity entity;
        switch (type) {
            case BaseEntity.EXIT:
                entity = new Exit(getResources(), gl, this);
                break;
            case BaseEntity.END:
                entity = new GameEnd(getResources(), gl, this);
                break;
            case BaseEntity.SETTING:
                entity = new SettingDialog(gl, getResources(), this);
                break;
            case BaseEntity.CHOOSE_CUE:
                ChooseCue.isShow = true;
                entity = new ChooseCue(getResources(), gl, this);
                break;
            case BaseEntity.RULE:
                entity = new Rule(getResources(), gl, this);
                break;
            case BaseEntity.BAI_HIT_POSITION:
                entity = new BaiHitPosition(getResources(), gl, this);
                break;
            case BaseEntity.WIN_CONTINUE:
                entity = new Win(getResources(), gl, this);
                break;
            default:
                entity = new GameVsEnd(getResources(), gl, this);
        }
        synchronized (this) {
            // Only one dialog is kept under the open one, so an older one is queued for recycling
            // instead of being lost along with its textures.
            if (underDialog != null) {
                removed.add(underDialog);
            }
            underDialog = dialog;
            underType = BaseEntity.type;
            dialog = entity;
            BaseEntity.type = type;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        BaseEntity open = dialog;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a dialog is open the HUD buttons get no events, so they cannot fire
                // beneath it.
                if (open != null) {
                    open.isTouchDown(x, y);
                } else {
                    for (MyButtonSquare button : hudBtns) {
                        button.isTouchDown(x, y);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (open != null) {
                    open.isTouchMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (open != null) {
                    open.isTouchUp(x, y);
                } else {
                    for (int i = 0; i < hudBtns.length; i++) {
                        // A button fires only if the press began and ended inside it, and
                        // isTouchUp clears every button's press either way.
                        if (hudBtns[i].isTouchUp(x, y)) {
                            // settings and the cue shop resume the game when they close
                            if (HUD_DIALOGS[i] != BaseEntity.BAI_HIT_POSITION) {
                                isPause = true;
                            }
                            showDialog(HUD_DIALOGS[i]);
                        }
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timeThread != null) {
            // Ends the timer thread when the view leaves the window, whether the thread is
            // sleeping or about to sleep.
            timeThread.interrupt();
        }
        super.onDetachedFromWindow();
    }

    class SceneRenderer implements GLSurfaceView.Renderer {
        private final BaseInitTextRect loader = new BaseInitTextRect();
        private TextureRect cueBall;
        private TextureRect ball;
        private final TextureRect[] cues = new TextureRect[3];
        private final TextureRect[] hud = new TextureRect[HUD_DIALOGS.length];

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(0.05f, 0.4f, 0.15f, 1);
            // With depth testing off, draw order decides what is on top: balls, then the cue, HUD,
            // pocket particles and finally the dialog.
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnable(GL10.GL_BLEND);
            // Bitmaps are uploaded with premultiplied alpha.
            gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
            loader.view = BaseSurfaceView.this;
            float r = Constant.BALL_R;
            cueBall = loader.getTextureRect(gl, R.drawable.baif, 2 * r, 2 * r);
            ball = loader.getTextureRect(gl, R.drawable.minired, 2 * r, 2 * r);
            cues[0] = loader.getTextureRect(gl, R.drawable.qiugan1, 11, r * 1.5f);
            cues[1] = loader.getTextureRect(gl, R.drawable.qiugan3, 11, r * 2);
            cues[2] = loader.getTextureRect(gl, R.drawable.qiugan5, 11, r * 5);
            hud[0] = loader.getTextureRect(gl, R.drawable.settingbg, 1.2f, 1.6f);
            hud[1] = loader.getTextureRect(gl, R.drawable.qiugan1, 1.6f, 0.4f);
            hud[2] = loader.getTextureRect(gl, R.drawable.ballhit, 1.4f, 1.4f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // Half the screen in GL units. With 1920 x 1080 and viewRadio 87.27, x runs from -11
            // to 11 and y from about -6.19 to 6.19.
            float halfW = Constant.screenWidth / 2f / Constant.viewRadio;
            float halfH = Constant.screenHeight / 2f / Constant.viewRadio;
            gl.glOrthof(-halfW, halfW, -halfH, halfH, -10, 10);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            int type = requestType;
            if (type != -1) {
                requestType = -1;
                openDialog(gl, type);
            }
            synchronized (BaseSurfaceView.this) {
                // Recycles on this thread, where the GL context is current, and under the lock so
                // that disDialog and openDialog cannot add entries during the loop.
                for (BaseEntity entity : removed) {
                    entity.recycle(gl);
                }
                removed.clear();
            }
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            gl.glLoadIdentity();
            // Reads the volatile layout once, so an initBallP replacing it mid-frame cannot mix
            // two layouts.
            float[][] balls = ballP;
            for (int i = 0; i < balls.length; i++) {
                gl.glPushMatrix();
                gl.glTranslatef(balls[i][0], balls[i][1], 0);
                (i == 0 ? cueBall : ball).drawSelf(gl);
                gl.glPopMatrix();
            }
            if (cue.showCueFlag) {
                gl.glPushMatrix();
                // The cue is 11 long, so placing its centre 5.5 + 2r left of the cue ball leaves
                // its tip one radius clear of the ball's edge. For a ball at -4.5, the centre is
                // at -10.5 and the tip at -5.
                gl.glTranslatef(balls[0][0] - 5.5f - 2 * Constant.BALL_R, balls[0][1], 0);
                cues[Cue.usingCue].drawSelf(gl);
                gl.glPopMatrix();
            }
            for (int i = 0; i < hud.length; i++) {
                gl.glPushMatrix();
                // Buttons are stored in touch pixels from the top, while GL y runs up from the
                // centre, hence the flip. With height 1080, viewRadio 87.27 and y 87.27, the GL y
                // is about 5.19.
                gl.glTranslatef(Constant.getOpenX(hudBtns[i].x),
                        Constant.getOpenY(Constant.screenHeight - hudBtns[i].y), 0);
                hud[i].drawSelf(gl);
                gl.glPopMatrix();
            }
            ParticleRender pocket = jinqiuRender;
            if (pocket != null) {
                pocket.onDraw(gl);
            }
            BaseEntity open = dialog;
            if (open != null) {
                open.drawSelf(gl);
            }
        }
    }
}
