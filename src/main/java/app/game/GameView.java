/*
 * Hosts a full-screen game view that hands its drawing, input, focus and setup calls to native
 * methods, acting as the Android bridge for them. The constructor prepares file, sound and window
 * helpers, then reads display metrics, which in turn runs initEngine. initEngine allocates a
 * screen-sized frame bitmap and passes sizes, densities, a language code and storage paths to
 * native setup. Each onDraw hands that bitmap to a native method and then draws it, and
 * requestRedraw schedules the next frame. Touches go to native code as action codes, except while
 * a text prompt is pending, when the first touch opens an input dialog whose result returns
 * through OnActivityResult.
 */
package app.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.Locale;

import app.util.FileStore;

public class GameView
  extends View
{
  /**
   * Static so the static helpers can reach the host without a reference; each new GameView
   * overwrites both this and instance.
   */
  private static Activity activity;
  private static GameView instance;
  private static int screenWidth;
  private static int screenHeight;
  private static double xdpi;
  private static double ydpi;
  private static double scaleX;
  private static double scaleY;
  private static boolean landscape;
  /**
   * When true, touches stop reaching native code and instead open the input dialog; set by
   * prepareForResult and cleared by OnActivityResult.
   */
  private boolean waitingForResult;
  /**
   * Counts touches while waiting, so only the first one launches the dialog.
   */
  private int clickCount;
  /**
   * Matched in OnActivityResult to recognise results coming back from the input dialog.
   */
  private int requestCode = 430408328;
  /**
   * Full-screen ARGB_8888 buffer at 4 bytes per pixel, so a 1080 by 1920 screen takes 8,294,400
   * bytes.
   */
  private Bitmap frameBitmap;
  private AssetManager assetManager;
  private static final int EVENT_256 = 256;
  private static final int EVENT_257 = 257;
  private static final int EVENT_258 = 258;
  private static final int EVENT_259 = 259;
  private static final int EVENT_260 = 260;
  private static final int EVENT_261 = 261;
  private static final int EVENT_262 = 262;
  private static final int EVENT_263 = 263;
  private static final int EVENT_264 = 264;
  private static final int EVENT_265 = 265;
  private static final int EVENT_266 = 266;
  static final int[] emptyIntArray = new int[0];
  
  public GameView(Activity hostActivity)
  {
    super(hostActivity);
    // Must be assigned before readDisplayMetrics, because initEngine stores the frame bitmap
    // through instance.
    instance = this;
    activity = hostActivity;
    this.waitingForResult = false;
    FileStore.init(hostActivity);
    SoundManager.setup(hostActivity);
    WindowHelper.apply(hostActivity);
    // Also runs initEngine, so native setup happens during construction.
    readDisplayMetrics();
    hostActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
  }
  
  public static int getScreenHeight()
  {
    return screenHeight;
  }
  
  private void noop()
  {}
  
  private static native void b();
  
  public static void prepareForResult()
  {
    // Resetting the count lets the next touch launch the dialog again.
    instance.waitingForResult = true;
    instance.clickCount = 0;
  }
  
  private static native void f(String text);
  
  public static boolean isLandscape()
  {
    return landscape;
  }
  
  public static long getUsedMemorySize()
  {
    // Stays -1 if reading the runtime figures throws.
    long used = -1L;
    try
    {
      Runtime runtime = Runtime.getRuntime();
      used = runtime.totalMemory() - runtime.freeMemory();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return used;
  }
  
  private static native void h(boolean focused);
  
  public static void setPortrait()
  {
    // The static flag, ShareActivity's pending orientation and the requested orientation are kept
    // in step.
    landscape = false;
    ShareActivity.setPendingOrientation(false);
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }
  
  public static void setLandscape()
  {
    landscape = true;
    ShareActivity.setPendingOrientation(true);
    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }
  
  private static native void n(int event);
  
  public static native void refreshLayout();
  
  private static native void p(Bitmap frame);
  
  public static int getScreenWidth()
  {
    return screenWidth;
  }
  
  private static native void t(int action, int x, int y);
  
  public static native void setActive(boolean active);
  
  public static void requestRedraw()
  {
    // Schedules onDraw for the next animation frame; the post variant may be called off the UI
    // thread.
    instance.postInvalidateOnAnimation();
  }
  
  private static native void v(Context context, AssetManager assets, int width, int height, double scaleX, double scaleY, double xdpi, double ydpi, int language, String sourceDir, String filesDir, String cacheDir);
  
  public static void pause()
  {}
  
  public static native void release();
  
  boolean OnActivityResult(int request, int result, Intent data)
  {
    boolean handled = false;
    // Results with other request codes return false so other handlers can take them.
    if (request == this.requestCode)
    {
      // Cancel sends one event; OK sends an event, then the entered text, then another event, in
      // that order.
      switch (result)
      {
      case Activity.RESULT_CANCELED: 
        n(EVENT_258);
        break;
      case Activity.RESULT_OK: 
        String text = data.getStringExtra(TextRenderer.decode(""));
        n(EVENT_261);
        f(text);
        n(EVENT_259);
      }
      // Any result for this request, including codes other than OK and cancel, ends the waiting
      // state.
      this.waitingForResult = false;
      handled = true;
    }
    return handled;
  }
  
  public void initEngine()
  {
    // Equal width and height count as landscape.
    if (screenWidth < screenHeight) {
      landscape = false;
    } else {
      landscape = true;
    }
    // Converts pixels to inches: a 1080-pixel width at 420 dpi gives about 2.57.
    scaleX = screenWidth / xdpi;
    scaleY = screenHeight / ydpi;
    instance.frameBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
    this.assetManager = activity.getAssets();
    AssetManagerHolder.setAssetManager(this.assetManager);
    String sourceDir = "";
    PackageManager packageManager = activity.getPackageManager();
    try
    {
      // If the package lookup fails, sourceDir keeps its initial value and native setup still
      // runs.
      ApplicationInfo appInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
      sourceDir = appInfo.sourceDir;
    }
    catch (PackageManager.NameNotFoundException e) {}
    // A Taiwan or traditional Chinese locale selects 116, a simplified Chinese locale selects 115,
    // and other locales keep 101.
    int languageCode = 101;
    Locale locale = Locale.getDefault();
    String localeName = locale.toString();
    if ((!locale.equals(Locale.TAIWAN)) && (!locale.equals(Locale.TRADITIONAL_CHINESE)) && (localeName != "") && (localeName != "") && (localeName != "")) {
      if ((locale.equals(Locale.CHINA)) || (locale.equals(Locale.CHINESE)) || (locale.equals(Locale.PRC)) || (locale.equals(Locale.SIMPLIFIED_CHINESE))) {
        languageCode = 115;
      } else if ((locale.equals(Locale.JAPAN)) || (locale.equals(Locale.JAPANESE))) {
        languageCode = 101;
      }
    } else {
      languageCode = 116;
    }
    // Falls back to the internal cache directory when no external one is available.
    File cacheDir = activity.getExternalCacheDir();
    v(activity, this.assetManager, screenWidth, screenHeight, scaleX, scaleY, xdpi, ydpi, languageCode, sourceDir, activity.getFilesDir().getPath(), (cacheDir != null ? cacheDir : activity.getCacheDir()).getPath());
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // The bitmap goes through native p first and is then drawn unscaled at the origin.
    p(this.frameBitmap);
    canvas.drawBitmap(this.frameBitmap, 0.0F, 0.0F, null);
  }
  
  @Override
  public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
  {
    // Native code is told before the superclass handles the focus change.
    h(gainFocus);
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Consumes only the back key, so the activity's default back handling does not run; other keys
    // are reported unhandled without calling the superclass.
    return keyCode == KeyEvent.KEYCODE_BACK;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = false;
    int x = (int)event.getX();
    int y = (int)event.getY();
    if (this.waitingForResult)
    {
      // Later touches only increment the count, and the method returns false while waiting.
      if (this.clickCount++ == 0)
      {
        Intent intent = new Intent(activity, InputDialogActivity.class);
        activity.startActivityForResult(intent, this.requestCode);
      }
    }
    else
    {
      switch (event.getAction())
      {
      // Down, up and move map to 0, 1 and 2; any other action goes to the superclass.
      case MotionEvent.ACTION_DOWN: 
        t(0, x, y);
        break;
      case MotionEvent.ACTION_UP: 
        t(1, x, y);
        break;
      case MotionEvent.ACTION_MOVE: 
        t(2, x, y);
        break;
      default: 
        return super.onTouchEvent(event);
      }
      handled = true;
    }
    return handled;
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    h(hasFocus);
  }
  
  public void readDisplayMetrics()
  {
    // getSize gives the usable display size in pixels, and xdpi and ydpi give the physical density
    // along each axis.
    Display display = activity.getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);
    screenWidth = size.x;
    screenHeight = size.y;
    xdpi = metrics.xdpi;
    ydpi = metrics.ydpi;
    initEngine();
  }
}
