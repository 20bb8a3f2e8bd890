/*
 * Decodes a drawable, copies it into a mutable ARGB_8888 bitmap and draws lines of text on that
 * copy with a Canvas. The public overloads turn string resource ids into strings and fill in a
 * null width array, and all of them end in the private getImage, which wraps each text and draws
 * it line by line. texts, paints, widths, xs and ys are parallel arrays indexed by text. res must
 * be set before any call, because decoding and getString both read it.
 */
package game.pool_free.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paints text onto a copy of a picture from the resources. Each text's x is the fraction of the
 * picture's width where it starts (where it is centred for a centred Paint), y the fraction of
 * the height of its first line's centre; 1 or more centres it.
 */
public class GLFont {
    /**
     * The app's resources, set by the launcher activity at start.
     */
    public static Resources res;

    public static Bitmap getImage(int drawableId, String[] texts, Paint[] paints, float[] xs, float[] ys) {
        return getImage(drawableId, texts, paints, null, xs, ys);
    }

    public static Bitmap getImage(int drawableId, int[] textIds, Paint[] paints, float[] xs, float[] ys) {
        return getImage(drawableId, textIds, paints, null, xs, ys);
    }

    /**
     * Text i is wrapped into lines no wider than widths[i] pixels.
     */
    public static Bitmap getImage(int drawableId, int[] textIds, Paint[] paints, int[] widths, float[] xs, float[] ys) {
        String[] texts = new String[textIds.length];
        for (int i = 0; i < textIds.length; i++) {
            texts[i] = res.getString(textIds[i]);
        }
        return getImage(drawableId, texts, paints, widths, xs, ys);
    }

    public static Bitmap getImageForOneLine(int drawableId, int textId, Paint paint, float x, float y) {
        return getImage(drawableId, new int[]{textId}, new Paint[]{paint}, new float[]{x}, new float[]{y});
    }

    private static Bitmap getImage(int drawableId, String[] texts, Paint[] paints, int[] widths, float[] xs, float[] ys) {
        // The bitmap from decodeResource is immutable by default and a Canvas can only draw on a
        // mutable one, so the copy is required.
        Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        for (int i = 0; i < texts.length; i++) {
            Paint paint = paints[i];
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Example: h = 400 and ys[i] = 0.3 put the first line's centre at y 120; any ys[i] of
            // 1 or more gives 200.
            float cy = (ys[i] >= 1 ? 0.5f : ys[i]) * h;
            String text = texts[i];
            while (!text.isEmpty()) {
                // Without widths the whole rest of the text is one line; otherwise breakText
                // counts the characters that fit in widths[i] pixels.
                int n = widths == null ? text.length() : paint.breakText(text, true, widths[i], null);
                int space = text.lastIndexOf(' ', n);
                // When the text does not end in this line, the cut moves back to just after the
                // last space at or before n. Example: "ab cd" with n = 4 finds the space at 2, so
                // n becomes 3, the line is "ab" and "cd" is left. space > 0 keeps a leading space
                // from giving an empty line.
                if (n < text.length() && space > 0) n = space + 1;
                String line = text.substring(0, n).trim();
                text = text.substring(n);
                // Example: w = 500 and a 300-pixel line start at x 100.
                float x = xs[i] >= 1 ? (w - paint.measureText(line)) / 2 : xs[i] * w;
                // ascent is negative, so this baseline puts the middle of the ascent-to-descent
                // box at cy. Example: ascent -16 and descent 4 put the baseline at cy + 6.
                canvas.drawText(line, x, cy - (fm.ascent + fm.descent) / 2, paint);
                // Each line is one font height further down, 20 pixels in that example, with no
                // extra leading.
                cy += fm.descent - fm.ascent;
            }
        }
        return bitmap;
    }
}
