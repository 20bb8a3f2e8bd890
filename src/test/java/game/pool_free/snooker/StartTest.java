/*
 * Clicks through the main menu: children 0 to 3 open the four game view classes in order. For i of
 * 2 and more, a level screen comes first and its child i - 1 is clicked, which sets aiLevel to i -
 * 1. View 1 brings the menu back before each later pass.
 */
package game.pool_free.snooker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import game.pool_free.view.AILevelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static View content(MyActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void menuLeadsToEachGameView() {
        MyActivity activity = Play.start();
        Class<?>[] games = {MySurfaceView.class, MySnokerView.class, MyAISurfaceView.class, MyAISnokerView.class};
        for (int i = 0; i < games.length; i++) {
            if (i > 0) activity.toAnotherView(1);
            ((ViewGroup) content(activity)).getChildAt(i).performClick();
            if (i >= 2) {
                // the computer's level screen: levels 1 and 2 here
                ((ViewGroup) content(activity)).getChildAt(i - 1).performClick();
                assertEquals(i - 1, AILevelView.aiLevel);
            }
            assertEquals(games[i], content(activity).getClass());
            // The shown view is the same object the activity keeps as gameView.
            assertSame(activity.gameView, content(activity));
        }
    }
}
