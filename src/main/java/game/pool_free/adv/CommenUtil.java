/*
 * Writes a message to the Android log at error level.
 */
package game.pool_free.adv;

import android.util.Log;

public class CommenUtil {

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
