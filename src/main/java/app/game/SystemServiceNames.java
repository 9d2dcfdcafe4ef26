package app.game;

import android.content.res.AssetManager;

public class SystemServiceNames {
    static AssetManager assetManager;

    public static void setAssetManager(AssetManager assets) {
        assetManager = assets;
    }
}
