/*
 * Builds a quad's vertex and texture coordinates once, in direct buffers, and draws them with its
 * texture on each call. The texture stays in GL until deleteTexture is called.
 */
package game.pool_free.snooker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured w x h quad centred on the current origin.
 */
public class TextureRect {
    private final int texId;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;

    public TextureRect(int texId, float w, float h) {
        this(texId, w, h, 0, 1);
    }

    /**
     * Shows the texture's columns from s0 to s1 only (NumberUitl cuts one digit out of a strip).
     */
    public TextureRect(int texId, float w, float h, float s0, float s1) {
        this.texId = texId;
        // Vertices go in strip order top-left, bottom-left, top-right, bottom-right. Texture t 0
        // matches the top edge, where GLUtils puts the bitmap's first row, so pictures stand
        // upright.
        vertexBuffer = floatBuffer(new float[]{-w / 2, h / 2, 0, -w / 2, -h / 2, 0, w / 2, h / 2, 0, w / 2, -h / 2, 0});
        textureBuffer = floatBuffer(new float[]{s0, 0, s0, 1, s1, 0, s1, 1});
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // The buffer is direct and in native byte order so GL can read it outside the Java heap.
        // It takes 4 bytes per float and is rewound so reads start at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void drawSelf(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void deleteTexture(GL10 gl) {
        gl.glDeleteTextures(1, new int[]{texId}, 0);
    }
}
