package app.util;

import android.app.Activity;

import java.io.File;

// The game's file store, rooted in the activity's files directory.
public class FileStore {
    /**
     * Null until init runs; this is internal storage, never the external cache.
     */
    public static File root;

    public static void init(Activity activity) {
        root = activity.getFilesDir();
    }
}
