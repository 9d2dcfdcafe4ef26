// Stand-in for ShareSDK's Platform (not served). A sign-in and sharing service is
// not rebuilt here: no account is ever authorized, no client app is installed, and
// every request to the service ends in onError of the listener.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public boolean isClientValid() {
        return false;
    }

    /**
     * Ignores removeCookie and clears nothing in this stub, unlike ShareSDK, where this drops the
     * platform's stored authorization and, when removeCookie is true, also its web cookies.
     */
    public void removeAccount(boolean removeCookie) {
    }

    public void listFriend(int count, int page, String account) {
        unavailable(ACTION_GETTING_FRIEND_LIST);
    }

    public void showUser(String account) {
        unavailable(ACTION_USER_INFOR);
    }

    public void share(ShareParams params) {
        unavailable(ACTION_SHARE);
    }

    private void unavailable(int action) {
        if (listener != null) {
            listener.onError(this, action, new UnsupportedOperationException(getName() + " has no service here"));
        }
    }

    public static class ShareParams {
        String title;
        String text;
        int shareType;
        String imagePath;
        Bitmap imageData;
        String imageUrl;
        String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
