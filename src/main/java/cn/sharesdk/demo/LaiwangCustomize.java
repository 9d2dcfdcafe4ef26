package cn.sharesdk.demo;

import cn.sharesdk.framework.Platform;

// The custom platform that the game registers with ShareSDK.
public class LaiwangCustomize extends Platform {
    @Override
    public String getName() {
        // The name returned always equals this class's simple name.
        return "LaiwangCustomize";
    }
}
