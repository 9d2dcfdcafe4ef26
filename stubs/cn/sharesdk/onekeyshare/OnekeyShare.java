// Stand-in for ShareSDK's one-key share dialog (not served): it shows no dialog and
// hands its text and image to the platform registered under the chosen name.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;

    public void disableSSOWhenAuthorize() {
    }

    public void setDialogMode() {
    }

    public void setSilent(boolean silent) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target != null) {
            target.share(params);
        }
    }
}
