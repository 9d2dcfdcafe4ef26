package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

// Holds the game's activity while it lives, and takes the activity results that no other part claimed.
public class SettingsLifecycle {
    /**
     * Null before attach and after release; readers must check it before use.
     */
    public static Activity activity;

    public static void attach(Activity a) {
        activity = a;
    }

    public static void release() {
        activity = null;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the code and result; the data intent is dropped.
        Log.d("SettingsLifecycle", "unclaimed result " + requestCode + ": " + resultCode);
    }
}
