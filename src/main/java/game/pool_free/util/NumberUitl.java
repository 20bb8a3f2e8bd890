/*
 * Splits a texture into count equal vertical strips, one TextureRect for each digit. drawSelf
 * moves the GL matrix by w after each character and wraps the whole pass in push and pop, so the
 * caller's matrix is unchanged afterwards.
 */
package game.pool_free.util;

import game.pool_free.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a number digit by digit from a texture holding the digits 0 to count-1 side by side.
 */
public class NumberUitl {
    private final TextureRect[] digits;
    private final float w;

    public NumberUitl(int texture, float w, float h, int count) {
        this.w = w;
        digits = new TextureRect[count];
        for (int i = 0; i < count; i++) {
            // With count 10, digit 3 uses the texture from 0.3 to 0.4 across.
            digits[i] = new TextureRect(texture, w, h, (float) i / count, (float) (i + 1) / count);
        }
    }

    /**
     * With fromLeft the first digit is centred on the origin and the rest follow to the right;
     * otherwise the number is centred on the origin.
     */
    public void drawSelf(GL10 gl, String number, boolean fromLeft) {
        gl.glPushMatrix();
        if (!fromLeft) {
            // Moves left by half the distance from the first digit's centre to the last one's.
            // Example: "123" with w 1 moves by -1, so the digits sit at -1, 0 and 1.
            gl.glTranslatef(-(number.length() - 1) * w / 2, 0, 0);
        }
        for (int i = 0; i < number.length(); i++) {
            // Every character must be a digit below count; any other character gives an index
            // outside the array.
            digits[number.charAt(i) - '0'].drawSelf(gl);
            gl.glTranslatef(w, 0, 0);
        }
        gl.glPopMatrix();
    }

    /**
     * Frees the digit strip, which all digits share.
     */
    public void delete(GL10 gl) {
        digits[0].deleteTexture(gl);
    }
}
