/*
 * Hosts the game and connects it to native code and the ShareSDK library. OnCreate wires up the
 * game view, analytics, Bluetooth, network, speech, ShareSDK and push registration, and the
 * lifecycle callbacks forward pause, resume, stop and destroy to those parts. Static entry points
 * map a game platform key to a ShareSDK platform name through platformName, then check or remove
 * authorisation, fetch user or friend data and return it as JSON through the native callbacks d
 * and s, or share a file. onConfigurationChanged forces the device back to the game's orientation
 * and uses the pending flags to refresh the display once. The static instance and gameView are set
 * only in OnCreate, so calls that use them depend on it having run.
 */
package app.game;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import push.SnsRegistrationService;

import cn.sharesdk.demo.LaiwangCustomize;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talnetix.newera.ObfuscatedStrings;

import app.bluetooth.BluetoothManager;
import app.bluetooth.NetworkUtil;

import app.analytics.AnalyticsTracker;

import app.settings.SettingsLifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareActivity extends Activity implements Handler.Callback {
    private static int notificationIcon;
    private static ShareActivity instance;
    private SpeechHelper speechHelper;
    private static GameView gameView;
    /**
     * Set by setPendingOrientation and cleared in onConfigurationChanged when the matching
     * orientation arrives, so each flag triggers at most one refreshDisplay.
     */
    private static boolean pendingLandscape;
    private static boolean pendingPortrait;

    // Maps the game's platform key to the ShareSDK platform name
    static String platformName(String name) {
        // Each recognised key maps to one platform name, and any other key returns null.
        // listFriends and showUser check the platform they get for null, but removeAccount and
        // isAuthorized use it directly.
        return name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : (name.equals(ObfuscatedStrings.decode("")) ? ObfuscatedStrings.decode("") : null)))))));
    }

    /**
     * Order matters: display metrics are re-read first, the layout is then recomputed from them,
     * and only then is the view marked active again.
     */
    private void refreshDisplay() {
        gameView.readDisplayMetrics();
        GameView.refreshLayout();
        GameView.setActive(true);
    }

    /**
     * Uses the fixed id 9999, so each call replaces the previous notification, and tapping it
     * opens ResourceActivity. The icon comes from setNotificationIcon and is 0 until that has been
     * called.
     */
    private void showNotification(String contentTitle, String ticker, String contentText) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(ObfuscatedStrings.decode(""));
        Notification notification = new Notification(notificationIcon, ticker, System.currentTimeMillis());
        notification.setLatestEventInfo(this, contentTitle, contentText, PendingIntent.getActivity(this, 0, new Intent(this, ResourceActivity.class), 0));
        notificationManager.notify(9999, notification);
    }

    public static void removeAccount(String name) {
        ShareSDK.getPlatform(platformName(name)).removeAccount(true);
    }

    /**
     * Native receiver for showUser results. It gets the platform name and the user data as JSON
     * indented by 4, or null when the request fails.
     */
    private static native void d(String str, String str2);

    public static void noop() {
    }

    /**
     * Renders a list as indented text, recursing into nested HashMap and ArrayList values with the
     * indent extended by one step. Strings are quoted and other values use their string form, so
     * null prints as "null". The separator goes only between elements, because idx is 0 for the
     * first. The result closes with a newline, the caller's indent and ']'.
     */
    public static String format(String offset, ArrayList list) {
        StringBuffer sb = new StringBuffer();
        sb.append(ObfuscatedStrings.decode(""));
        String offset2 = offset + ObfuscatedStrings.decode("");
        Iterator iterator = list.iterator();
        int idx = 0;
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (idx > 0) {
                sb.append(ObfuscatedStrings.decode(""));
            }
            sb.append(offset2);
            if (obj instanceof HashMap) {
                sb.append(format(offset2, (HashMap) obj));
            } else {
                if (obj instanceof ArrayList) {
                    sb.append(format(offset2, (ArrayList) obj));
                } else {
                    if (obj instanceof String) {
                        sb.append('\"').append(obj).append('\"');
                    } else {
                        sb.append(obj);
                    }
                }
            }
            idx++;
        }
        sb.append('\n').append(offset).append(']');
        return sb.toString();
    }

    /**
     * Same layout as the list overload, closed with '}'. Keys are cast to String, so a non-String
     * key throws ClassCastException. Entries come out in HashMap iteration order, which is not
     * insertion order. The two overloads call each other to handle mixed nesting.
     */
    public static String format(String offset, HashMap map) {
        StringBuffer sb = new StringBuffer();
        sb.append(ObfuscatedStrings.decode(""));
        String offset2 = offset + ObfuscatedStrings.decode("");
        Iterator iterator = map.entrySet().iterator();
        int idx = 0;
        while (iterator.hasNext()) {
            Map.Entry e = (Map.Entry) iterator.next();
            if (idx > 0) {
                sb.append(ObfuscatedStrings.decode(""));
            }
            sb.append(offset2).append('\"').append((String) e.getKey()).append(ObfuscatedStrings.decode(""));
            Object val = e.getValue();
            if (val instanceof HashMap) {
                sb.append(format(offset2, (HashMap) val));
            } else {
                if (val instanceof ArrayList) {
                    sb.append(format(offset2, (ArrayList) val));
                } else {
                    if (val instanceof String) {
                        sb.append('\"').append(val).append('\"');
                    } else {
                        sb.append(val);
                    }
                }
            }
            idx++;
        }
        sb.append('\n').append(offset).append('}');
        return sb.toString();
    }

    public static boolean isAuthorized(String name) {
        return ShareSDK.getPlatform(platformName(name)).isAuthValid();
    }

    /**
     * The listener is registered before the request. On success the result map becomes JSON
     * indented by 4 and goes to s. A JSON failure drops the result, a cancel sends nothing, and an
     * error sends null JSON. An unknown key gives a null platform, and then nothing is requested
     * or reported.
     */
    public static void listFriends(String name) {
        Platform platform = ShareSDK.getPlatform(platformName(name));
        if (platform != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                    try {
                        String json = new JSONObject(data).toString(4);
                        ShareActivity.s(platform.getName(), json);
                    } catch (JSONException e) {
                    }
                }

                public void onCancel(Platform platform, int action) {
                }

                public void onError(Platform platform, int action, Throwable t) {
                    ShareActivity.s(platform.getName(), null);
                }
            });
            platform.listFriend(100, 0, null);
        }
    }

    /**
     * Works the same way as listFriends, but reports through d instead of s.
     */
    public static void showUser(String name) {
        Platform platform = ShareSDK.getPlatform(platformName(name));
        if (platform != null) {
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                    try {
                        String json = new JSONObject(data).toString(4);
                        ShareActivity.d(platform.getName(), json);
                    } catch (JSONException e) {
                    }
                }

                public void onCancel(Platform platform, int action) {
                }

                public void onError(Platform platform, int action, Throwable t) {
                    ShareActivity.d(platform.getName(), null);
                }
            });
            platform.showUser(null);
        }
    }

    /**
     * Native receiver for listFriends results: the platform name and the friend data as JSON, or
     * null on error.
     */
    private static native void s(String str, String str2);

    /**
     * Only sets a flag and never clears one here, so both flags can be pending at once.
     * onConfigurationChanged consumes them.
     */
    public static void setPendingOrientation(boolean landscape) {
        if (landscape) {
            pendingLandscape = true;
        } else {
            pendingPortrait = true;
        }
    }

    /**
     * The first two keys each build an intent carrying the file's Uri as an extra and open a
     * system chooser. If no activity can handle it, the ActivityNotFoundException is swallowed and
     * nothing is shown. Any other key opens the one-key share dialog with the file as its image,
     * aimed at the mapped platform. Every branch uses the static instance, so OnCreate must have
     * run first.
     */
    public static void shareFile(String platform, String filepath) {
        if (platform.equals(ObfuscatedStrings.decode(""))) {
            Intent intent = new Intent(ObfuscatedStrings.decode(""));
            intent.putExtra(ObfuscatedStrings.decode(""), Uri.fromFile(new File(filepath)));
            intent.setType(ObfuscatedStrings.decode(""));
            intent.setData(Uri.parse(ObfuscatedStrings.decode("")));
            try {
                instance.startActivity(Intent.createChooser(intent, ""));
                Log.d("", ObfuscatedStrings.decode(""));
            } catch (ActivityNotFoundException e) {
            }
        } else if (platform.equals(ObfuscatedStrings.decode(""))) {
            Intent intent = new Intent(ObfuscatedStrings.decode(""));
            intent.putExtra(ObfuscatedStrings.decode(""), Uri.fromFile(new File(filepath)));
            intent.setType(ObfuscatedStrings.decode(""));
            intent.setData(Uri.parse(ObfuscatedStrings.decode("")));
            try {
                instance.startActivity(Intent.createChooser(intent, ""));
                Log.d("", ObfuscatedStrings.decode(""));
            } catch (ActivityNotFoundException e2) {
            }
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            oks.setText(ObfuscatedStrings.decode(""));
            oks.setImagePath(filepath);
            oks.setPlatform(platformName(platform));
            oks.setDialogMode();
            oks.setSilent(false);
            oks.show(instance);
        }
    }

    public void OnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set first so that static entry points reached during the later setup steps
        // already have an activity.
        instance = this;
        SettingsLifecycle.attach(this);
        // The window feature must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new ProxyServer().start();
        AnalyticsTracker.Initialize(this);
        BluetoothManager.Initialize(this);
        NetworkUtil.Initialize(this);
        NetworkHelper.activity = this;
        this.speechHelper = new SpeechHelper(this);
        gameView = new GameView(this);
        setContentView(gameView);
        // ShareSDK is initialised before the custom platform is registered with it.
        ShareSDK.initSDK(this);
        ShareSDK.registerPlatform(LaiwangCustomize.class);
        SnsRegistrationService.Setup(this);
    }

    public boolean handleMessage(Message msg) {
        // Returning false reports every message as not handled here.
        return false;
    }

    /**
     * Stores the icon that showNotification uses and passes the text resource id on to
     * ResourceActivity.
     */
    public void setNotificationIcon(int iconId, int textId) {
        notificationIcon = iconId;
        ResourceActivity.SetResource(textId);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handlers are tried in order, and the first one that returns true consumes the
        // result, so later handlers never see it. Only a result that none of them claims reaches
        // SettingsLifecycle and the superclass.
        if (gameView.OnActivityResult(requestCode, resultCode, data) || BluetoothManager.OnActivityResult(requestCode, resultCode, data) || this.speechHelper.OnActivityResult(requestCode, resultCode, data)) {
            return;
        }
        SettingsLifecycle.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty, so the back key does not finish the activity.
     */
    public void onBackPressed() {
    }

    /**
     * If the new orientation differs from the game's, the game's orientation is requested back,
     * which produces another change. When they match, a pending flag for that orientation causes
     * one refresh. Example: the game is landscape, pendingLandscape is set and the device turns to
     * portrait. Landscape is requested, and the following landscape change clears the flag and
     * calls refreshDisplay.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (!GameView.isLandscape()) {
                    if (pendingPortrait) {
                        pendingPortrait = false;
                        refreshDisplay();
                        return;
                    }
                    return;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!GameView.isLandscape()) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                } else if (pendingLandscape) {
                    pendingLandscape = false;
                    refreshDisplay();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The helpers are released before the superclass tears the activity down.
     */
    public void onDestroy() {
        SettingsLifecycle.release();
        BluetoothManager.unregisterReceiver();
        GameView.release();
        super.onDestroy();
    }

    public void onPause() {
        // The game view is marked inactive while paused; onResume marks it active again.
        GameView.setActive(false);
        super.onPause();
    }

    public void onRestart() {
        super.onRestart();
    }

    public void onResume() {
        GameView.setActive(true);
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
        // The analytics session ends after the activity has stopped.
        AnalyticsTracker.endSession();
    }

    static {
        // Loads the native library when the class is initialised, before any call to the native
        // methods d or s.
        System.loadLibrary(ObfuscatedStrings.decode(""));
    }
}
