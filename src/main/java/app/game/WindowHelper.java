package app.game;

import android.app.Activity;
import android.view.WindowManager;

public class WindowHelper {
    // Keeps the screen on while the game shows.
    public static void apply(Activity activity) {
        // Adds to the window's flags and leaves any already set in place.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
