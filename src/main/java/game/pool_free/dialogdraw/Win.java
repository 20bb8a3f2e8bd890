/*
 * Shows a win banner as two copies of one texture: the upper screen half and the lower half, each
 * clipped by scissor, move in opposite x directions. The halves slide in from the sides, meet,
 * then slide apart. A thread started in the constructor drives the shared xOffect that drawSelf
 * reads. It stops the timer, waits 2 s if a pocketing view exists, steps xOffect from -5 to 0,
 * holds 1 s, then steps it to 5. It then resets the balls, shows the cue and restarts the timer.
 * Touches are ignored.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;
import android.opengl.GLES20;

import game.pool_free.R;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.MySnokerView;
import game.pool_free.snooker.MySurfaceView;
import game.pool_free.snooker.TextureRect;
import game.pool_free.snooker.TimeThread;

import javax.microedition.khronos.opengles.GL10;

public class Win extends BaseEntity {
	private TextureRect bg; // 背景
	private float xOffect; // 平移X坐标
	public Win(Resources r, GL10 gl, BaseSurfaceView v) {
		super(r, gl, v);
		bg = this.getTextureRect(gl, R.drawable.good, 10.8f, 6.6f);// 绘制背景
		view = v;
		xOffect = -5.0f;// 平移X坐标
		new Thread() {
			@Override
			public void run() {// 线程 平移 对话框
				try {
					TimeThread.isTiming = false;
					// Any view that is not exactly MySurfaceView is cast to MySnokerView.
					if (v.getClass() == MySurfaceView.class) {//当前是八球，进球视图存在时先等待
						if (((MySurfaceView) v).jinqiuRender != null)
						{
							Thread.sleep(2000);
						}
					} else//斯诺克
					{
						if (((MySnokerView) v).jinqiuRender != null)
						{
							Thread.sleep(2000);
						}
					}
					// At 0.45 every 40 ms, -5 passes 0 after 12 steps (about 0.48 s), ending at
					// 0.4.
					while (xOffect < 0) {
						xOffect = xOffect + 0.45f;
						Thread.sleep(40);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// This clamp removes the 0.4 overshoot so the halves line up exactly during the
				// one-second hold.
				xOffect = 0;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				while (xOffect < 5) {
					xOffect = xOffect + 0.45f;
					try {
						Thread.sleep(40);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}
				view.initBallP();

				view.cue.setShowCueFlag(true);// 显示球杆
				TimeThread.isTiming = true;//继续计时
				// Only for WIN_CONTINUE, this dialog is removed and the one under it is restored.
				if (BaseEntity.type == WIN_CONTINUE) {
					view.disDialog();//删除上部对话框
					view.cycleDialog();//回复前面对话框
				}
			}
		}.start();
	}

	@Override
	public void drawSelf(GL10 gl) {//绘制自己            平移        background
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 3.5f);
		blackBg.drawSelf(gl);
		// 设置绘画区域
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        //Constant.screenHeight / 2上半部分
		gl.glScissor(0, Constant.screenHeight / 2, Constant.screenWidth, Constant.screenHeight / 2);
		// 绘图
		gl.glTranslatef(xOffect, 0 , 0.1f);
		bg.drawSelf(gl);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		//下半部分
		gl.glScissor(0, 0, Constant.screenWidth, Constant.screenHeight / 2);

		// Subtracting twice the offset cancels the upper half's shift and mirrors it, so the lower
		// half moves by -xOffect.
		gl.glTranslatef(-xOffect * 2, 0 , 0.1f);
		bg.drawSelf(gl);
		gl.glPopMatrix();
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
	}

	@Override
	public boolean isTouchDown(float x, float y) {
		return false;
	}

	@Override
	public boolean isTouchUp(float x, float y) {
		return false;
	}

	@Override
	public void recycle(GL10 gl) {
		bg.deleteTexture(gl);
	}
}
