/*
 * A square touch area that also draws itself as one of two textured quads. The pressed quad shows
 * after a touch down lands inside and until the touch up clears the flag.
 */
package game.pool_free.mybutton;

import game.pool_free.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

/**
 * A square button that draws its pressed picture while pressed.
 */
public class MyButtonForDraw extends MyButtonSquare {
    private final TextureRect up;
    private final TextureRect down;

    public MyButtonForDraw(float x, float y, float w, float h, TextureRect up, TextureRect down) {
        super(x, y, w, h);
        this.up = up;
        this.down = down;
    }

    /**
     * Draws at the GL position passed in, not at the button's own pixel centre.
     */
    public void drawSelf(GL10 gl, float x, float y, float z) {
        gl.glPushMatrix();
        gl.glTranslatef(x, y, z);
        (isPressed ? down : up).drawSelf(gl);
        gl.glPopMatrix();
    }

    public void delete(GL10 gl) {
        up.deleteTexture(gl);
        down.deleteTexture(gl);
    }
}
