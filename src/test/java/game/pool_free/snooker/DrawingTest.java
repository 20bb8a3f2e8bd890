/*
 * Runs in native graphics mode so that text really reaches the pixels. The GLFont test compares
 * the painted picture with a freshly decoded source pixel by pixel. The button test checks the hit
 * tests of the square and round buttons.
 */
package game.pool_free.snooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;

import game.pool_free.R;
import game.pool_free.mybutton.MyButtonCir;
import game.pool_free.mybutton.MyButtonSquare;
import game.pool_free.util.GLFont;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pixels of drawn text need the native Canvas
public class DrawingTest {

    @Test
    public void glFontPaintsTheTextOntoACopyOfThePicture() {
        MyActivity activity = Play.start();
        Bitmap source = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rule);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(21);
        // One text, wrapped at 441 pixels, starting at 5% of the width, with its first line
        // centred at 30% of the height.
        Bitmap painted = GLFont.getImage(R.drawable.rule, new int[]{R.string.eightrule}, new Paint[]{paint},
                new int[]{441}, new float[]{0.05f}, new float[]{0.3f});
        assertEquals(source.getWidth(), painted.getWidth());
        assertEquals(source.getHeight(), painted.getHeight());
        int dark = 0;
        int last = 0;
        for (int y = 0; y < painted.getHeight(); y++) {
            for (int x = 0; x < painted.getWidth(); x++) {
                // Any pixel that differs from the source was changed by the text; the loop counts
                // these pixels and keeps the lowest row that holds one.
                if (painted.getPixel(x, y) != source.getPixel(x, y)) {
                    dark++;
                    last = y;
                    assertTrue("wrapped at 441", x < 26 + 441 + 2);
                }
            }
        }
        assertTrue(dark > 0);
        // The lowest changed row lies more than two text sizes (42 pixels) below the first line's
        // centre, so the text took more than one line.
        assertTrue("wrapped onto more lines", last > 0.3f * painted.getHeight() + 2 * 21);
    }

    @Test
    public void buttonsTakeAPressInsideOnly() {
        MyButtonSquare square = new MyButtonSquare(100, 100, 40, 20);
        assertTrue(square.isTouchDown(115, 95));
        assertTrue(square.isTouchUp(115, 95));
        assertFalse(square.isTouchDown(125, 100));
        // The square remembers where the press fell, so a release inside after a press outside
        // does not count.
        assertFalse(square.isTouchUp(100, 100)); // released inside after a press outside
        MyButtonCir circle = new MyButtonCir(100, 100, 40, 40);
        assertTrue(circle.isMove(110, 110));
        // (118, 118) is inside the circle's bounding square but further than 20 from its centre.
        assertFalse(circle.isMove(118, 118)); // inside the square, outside the circle
    }
}
