/*
 * Keeps one AssetManager in a package-visible static field that other code in the package reads.
 */
package app.game;

import android.content.res.AssetManager;

public class AssetManagerHolder {
    static AssetManager assetManager;

    public static void setAssetManager(AssetManager assets) {
        assetManager = assets;
    }
}
