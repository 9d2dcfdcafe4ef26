package app.analytics;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

// Times the game's session, from its start to the activity's stop.
public class AnalyticsTracker {
    /**
     * Zero until Initialize runs, so endSession before it logs the whole elapsedRealtime since
     * boot.
     */
    private static long sessionStart;

    public static void Initialize(Activity activity) {
        sessionStart = SystemClock.elapsedRealtime();
        Log.i("AnalyticsTracker", "session started");
    }

    public static void endSession() {
        Log.i("AnalyticsTracker", "session ended after " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    }
}
