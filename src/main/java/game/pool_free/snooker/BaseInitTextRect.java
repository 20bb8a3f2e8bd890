/*
 * Builds GL textures from drawable resources or bitmaps and wraps them in TextureRect quads sized
 * in GL units. Every call creates GL objects, so it must run on the GL thread with a current
 * context. view must be set first, because resources are read through it.
 */
package game.pool_free.snooker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLUtils;

import game.pool_free.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

/**
 * Turns pictures from the resources into GL textures and textured quads.
 */
public class BaseInitTextRect {
    public BaseSurfaceView view;

    public TextureRect getTextureRect(GL10 gl, int drawableId, float w, float h) {
        return new TextureRect(initTexture(gl, drawableId), w, h);
    }

    public TextureRect getTextureRect(GL10 gl, Bitmap bitmap, float w, float h) {
        return new TextureRect(initTexture(gl, bitmap), w, h);
    }

    public int initTexture(GL10 gl, int drawableId) {
        return initTexture(gl, BitmapFactory.decodeResource(view.getResources(), drawableId));
    }

    private int initTexture(GL10 gl, Bitmap bitmap) {
        int[] textures = new int[1];
        gl.glGenTextures(1, textures, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
        // Uses linear filtering with no mipmaps, and clamps both axes so the edges of a quad do
        // not sample the opposite side of the picture.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // The bitmap is recycled once it is uploaded, including one a caller passes to
        // getTextureRect, and that bitmap cannot be used again afterwards.
        bitmap.recycle();
        return textures[0];
    }

    /**
     * A w x h quad of the picture with text of the given size centred at the fractions x, y of
     * the picture.
     */
    public TextureRect initFontBitmap(GL10 gl, int drawableId, float w, float h, float textSize,
                                      String text, float x, float y) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // Centre alignment makes x the middle of the text rather than its left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        return getTextureRect(gl, GLFont.getImage(drawableId, new String[]{text},
                new Paint[]{paint}, new float[]{x}, new float[]{y}), w, h);
    }
}
