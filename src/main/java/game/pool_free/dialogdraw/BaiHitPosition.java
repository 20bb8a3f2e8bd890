/*
 * Modal overlay for picking where the cue strikes the ball, drawn on the GL surface. A circular
 * button stands for the ball, and touches that move inside it write the marker position into the
 * view's red_x and red_y in GL units. drawSelf draws the dimmed background, the large ball image
 * and the small marker at that spot. A release farther than 3·viewRadio from the button centre
 * scales the marker into red_finalx and red_finaly and closes the dialog.
 */
package game.pool_free.dialogdraw;

import android.content.res.Resources;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonCir;
import game.pool_free.snooker.BaseSurfaceView;
import game.pool_free.snooker.Constant;
import game.pool_free.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

public class BaiHitPosition extends BaseEntity {
	TextureRect ballMaxHitpos;
	TextureRect ballHitposred;

	private MyButtonCir selectHitBtn;

	public BaiHitPosition(Resources res, GL10 gl, BaseSurfaceView mView) {
		super(res, gl, mView);

		// 击球位置图
		this.view = mView;
		selectHitBtn = new MyButtonCir(Constant.getViewX(0),
				Constant.screenHeight - Constant.getViewY(Constant.BOTTOM_YOFFSET),
				Constant.viewRadio * 4.8f, Constant.viewRadio * 4.8f);
		ballMaxHitpos = getTextureRect(gl, R.drawable.ballhit, 6.4f, 6.4f);
		ballHitposred = getTextureRect(gl, R.drawable.minired, 0.5f, 0.5f);

	}

	public boolean isTouchDown(float x, float y) {
		// A drag starts only when the press lands on the circular button.
		return selectHitBtn.isTouchDown(x, y);
	}

	public boolean isTouchMove(float x, float y) {
		if (selectHitBtn.isMove(x, y)) {
			view.red_x = Constant.getOpenX(x);
			// Screen y grows downward, so it is flipped against screenHeight before conversion to
			// GL units.
			view.red_y = Constant.getOpenY(Constant.screenHeight - y);
			return true;
		}
		return false;
	}

	public boolean isTouchUp(float x, float y) {
		// Comparing squared distance with (3·viewRadio)² avoids a square root.
		if ((x - selectHitBtn.x) * (x - selectHitBtn.x) + (y - selectHitBtn.y)
				* (y - selectHitBtn.y) < 9 * Constant.viewRadio
				* Constant.viewRadio) {
			if (selectHitBtn.isMove(x, y)) {
				view.red_x = Constant.getOpenX(x);
				view.red_y = Constant.getOpenY(Constant.screenHeight - y);
			}
		} else {
			// Scales the marker by 1.6/6.8: for example, red_x = 3.4 gives 0.8. red_y is first
			// made relative to BOTTOM_YOFFSET, the height at which the ball image is drawn.
			view.red_finalx = view.red_x * 1.6f / 6.8f;
			view.red_finaly = (view.red_y - Constant.BOTTOM_YOFFSET) * 1.6f / 6.8f;
			view.disDialog();
		}
		// Returns false in every case.
		return false;
	}

	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 1.9f);
		blackBg.drawSelf(gl);
		gl.glTranslatef(0, Constant.BOTTOM_YOFFSET, 0.1f);
		ballMaxHitpos.drawSelf(gl);
		gl.glPopMatrix();

		// 击球点精灵
		gl.glPushMatrix();
		gl.glTranslatef(view.red_x, view.red_y, 2.1f);
		ballHitposred.drawSelf(gl);
		gl.glPopMatrix();
	}

	public void recycle(GL10 gl) {
		blackBg.deleteTexture(gl);
		ballMaxHitpos.deleteTexture(gl);
		ballHitposred.deleteTexture(gl);
	}
}
