/*
 * Plays short asset sounds through one static SoundPool limited to 5 simultaneous streams on the
 * music stream. setup must run before loadSound or playSound, because both use the static context
 * and pool.
 */
package app.game;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class SoundManager {
    private static Context context;
    private static double volumeScale;
    private static SoundPool soundPool;

    /**
     * Per-channel volume is on a 0–1000 scale multiplied by volumeScale. For example, left 500
     * with scale 1.0 gives 0.5. The scale defaults to 0, so sounds are silent until setVolumeScale
     * is called. With loop set, -1 repeats the sound indefinitely.
     */
    public static void playSound(int sound, int left, int right, boolean loop) {
        soundPool.play(sound, (float) (left * volumeScale / 1000.0d), (float) (right * volumeScale / 1000.0d), 1, loop ? -1 : 0, 1.0f);
    }

    /**
     * Returns 0 when the asset cannot be opened.
     */
    public static int loadSound(String sound) {
        int ret = 0;
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(sound);
            ret = soundPool.load(descriptor, 0);
        } catch (IOException e) {
        }
        return ret;
    }

    public static void setup(Context context) {
        SoundManager.context = context;
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    public static void setVolumeScale(double scale) {
        volumeScale = scale;
    }

    public static void stopSound(int id) {
        soundPool.stop(id);
    }
}
