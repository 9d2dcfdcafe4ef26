// Stand-in for ShareSDK's entry point (not served): keeps the platforms registered
// with it, by name. It signs in to and shares with no real service.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    /**
     * Empty here, unlike ShareSDK, which sets up its service.
     */
    public static void initSDK(Context context) {
    }

    public static void registerPlatform(Class<? extends Platform> type) {
        try {
            Platform platform = type.getDeclaredConstructor().newInstance();
            platforms.put(platform.getName(), platform);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // The platform registered under that name, or null
    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }
}
