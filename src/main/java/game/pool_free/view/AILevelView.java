/*
 * Builds a centred vertical LinearLayout with one Button per label. Button i calls
 * activity.toAnotherView(views[i]), so labels and views are parallel arrays and must have the same
 * length.
 */
package game.pool_free.view;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import game.pool_free.snooker.MyActivity;

/**
 * A column of buttons, each opening a view of the activity. As the computer's level screen its
 * buttons are the levels 0, 1 and 2, and a click sets aiLevel first; the main menu is the same
 * screen without levels.
 */
public class AILevelView extends LinearLayout {
    /**
     * Static, so the chosen level outlives this view being replaced; it holds the index of the
     * level button that was clicked.
     */
    public static int aiLevel = 0;

    public AILevelView(final MyActivity activity, int[] labels, final int[] views, final boolean isLevel) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < labels.length; i++) {
            // The listener needs a final copy of i, so each button keeps its own index.
            final int index = i;
            Button button = new Button(activity);
            button.setText(labels[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isLevel) {
                        // Only the level screen changes the level; a main-menu click keeps the
                        // level that was set before.
                        aiLevel = index;
                    }
                    activity.toAnotherView(views[index]);
                }
            });
            addView(button);
        }
    }
}
