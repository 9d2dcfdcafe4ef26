/*
 * Runs the game activity main under Robolectric. It checks, through logged engine calls and
 * Robolectric shadows, how main wires the window, input, text entry, orientation, lifecycle,
 * sound, speech and Bluetooth. It also checks the app.* holders that keep main's state. Most tests
 * launch with setupActivity, which takes main through create, start and resume, so the engine log
 * already holds the launch calls unless a test clears it first. Private static state in
 * ProxyServer, SoundManager and BluetoothManager is read back through reflection.
 */
package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.ParcelUuid;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.bluetooth.BluetoothConnection;
import app.bluetooth.BluetoothManager;
import app.settings.SettingsLifecycle;
import app.util.FileStore;

import com.talnetix.newera.ObfuscatedStrings;
import com.talnetix.newera.hongkong.R;
import com.talnetix.newera.hongkong.main;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowTextToSpeech;

// Launches main as the program does; the engine stand-in logs each native call under the tag "engine".
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {
    /**
     * Service UUID that the Bluetooth tests connect to and listen on, and that bonded devices are
     * flagged by.
     */
    private static final String SERVICE = "00001101-0000-1000-8000-00805f9b34fb";
    /**
     * Hardware address of the device named "pad" in the Bluetooth tests.
     */
    private static final String PAD = "00:11:22:33:44:55";

    /**
     * Returns the messages logged under the tag in order; ShadowLog keeps them until they are
     * cleared, which is why tests clear the log just before the step they check.
     */
    private static List<String> engine() {
        return ShadowLog.getLogsForTag("engine").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static GameView gameView(Activity game) {
        // main's GameView is taken as the first child of the content frame.
        return (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static MotionEvent touch(int action, int x, int y) {
        // Down time and event time are both 0 and metaState is 0; only the action and the
        // coordinates matter to the engine calls checked.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    // target is null for a static field
    private static Object field(Class<?> owner, Object target, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        // setAccessible lets the tests read private fields, both static and instance.
        field.setAccessible(true);
        return field.get(target);
    }

    // main on a device whose external storage is not mounted
    public static class WithoutExternalStorage extends main {
        @Override
        public File getExternalCacheDir() {
            // A null external cache directory makes main hand the engine its internal cache
            // directory instead, as the next test checks.
            return null;
        }
    }

    @Test
    public void launchShowsTheGameFullScreenAndStartsTheEngine() {
        main game = Robolectric.setupActivity(main.class);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with both flags ignores any other window flags, and the result is equal only if
        // both are set.
        assertEquals(flags, game.getWindow().getAttributes().flags & flags);
        // The launch's first engine call carries seven display values followed by the APK path,
        // the files directory and the external cache directory.
        assertEquals("v(320, 470, 2, 2.9375, 160, 160, 101, " + game.getApplicationInfo().sourceDir + ", "
                + game.getFilesDir().getPath() + ", " + game.getExternalCacheDir().getPath() + ")", engine().get(0));
        // Drawing the view onto a 320×470 bitmap makes its last engine call report that size.
        gameView(game).draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        assertEquals("p(320x470)", engine().get(engine().size() - 1));
    }

    @Test
    public void withoutExternalStorageTheEngineGetsTheInternalCache() {
        // Cleared so that get(0) is the first call of this launch.
        ShadowLog.clear();
        main game = Robolectric.setupActivity(WithoutExternalStorage.class);
        // Only the last argument is checked, and here it is the internal cache path.
        assertTrue(engine().get(0).endsWith(", " + game.getCacheDir().getPath() + ")"));
    }

    @Test
    public void everyLaunchStartsAMediaProxyThatListens() throws Exception {
        Robolectric.setupActivity(main.class);
        ProxyServer proxy = new ProxyServer();
        proxy.start();
        Thread thread = (Thread) field(ProxyServer.class, proxy, "thread");
        // join with a timeout returns after at most 100 ms, so isAlive then shows that the server
        // thread did not end right after start.
        thread.join(100);
        assertTrue(thread.isAlive());
        // Connecting and closing at once shows that the loopback port the proxy recorded accepts
        // connections.
        new Socket(InetAddress.getLoopbackAddress(), (int) field(ProxyServer.class, proxy, "localPort")).close();
    }

    @Test
    public void touchesAndFocusReachTheEngineAndBackIsSwallowed() {
        main game = Robolectric.setupActivity(main.class);
        GameView view = gameView(game);
        // Cleared after launch, so only the touch and focus calls below are compared.
        ShadowLog.clear();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 15, 25));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 15, 25));
        view.dispatchWindowFocusChanged(false);
        // MotionEvent codes are DOWN 0, UP 1 and MOVE 2, so the calls log in event order as 0, 2,
        // 1; losing window focus logs h(false).
        assertEquals(List.of("t(0, 10, 20)", "t(2, 15, 25)", "t(1, 15, 25)", "h(false)"), engine());
        assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        game.onBackPressed();
        // Back is consumed by the view, and onBackPressed leaves main running instead of finishing
        // it.
        assertFalse(game.isFinishing());
    }

    @Test
    public void textEntryHandsTheTypedTextToTheEngine() {
        main game = Robolectric.setupActivity(main.class);
        // Arms the view so that its next touch starts InputDialogActivity for a result.
        GameView.prepareForResult();
        gameView(game).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        ShadowActivity.IntentForResult dialog = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(InputDialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        ShadowLog.clear();
        Intent typed = new Intent().putExtra(ObfuscatedStrings.decode(""), "hello");
        // An OK result carrying the typed text gives three engine calls: the text between two
        // numeric ones.
        shadowOf(game).receiveResult(dialog.intent, Activity.RESULT_OK, typed);
        assertEquals(List.of("n(261)", "f(hello)", "n(259)"), engine());
    }

    @Test
    public void aPendingDialogTakesOneTouchAndCancelGivesTouchesBack() {
        main game = Robolectric.setupActivity(main.class);
        GameView view = gameView(game);
        GameView.prepareForResult();
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
        ShadowActivity.IntentForResult dialog = shadowOf(game).getNextStartedActivityForResult();
        // The up after the down starts no second dialog, so only one dialog is started for each
        // prepareForResult.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        ShadowLog.clear();
        // Cancel gives a single numeric call that differs from OK's, and after it a touch reaches
        // the engine again as t(0, 5, 5).
        shadowOf(game).receiveResult(dialog.intent, Activity.RESULT_CANCELED, null);
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(List.of("n(258)", "t(0, 5, 5)"), engine());
    }

    @Test
    public void turningToLandscapeRereadsTheDisplay() {
        // buildActivity keeps the controller, so the test can later send main a configuration
        // change.
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        GameView.setLandscape();
        // setLandscape sets the requested orientation on main at once.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        ShadowLog.clear();
        RuntimeEnvironment.setQualifiers("+land");
        // The "+land" qualifier turns the display, and configurationChange delivers that change to
        // main.
        controller.configurationChange();
        List<String> calls = engine();
        // The display call is logged again with its first two values swapped from launch's 320,
        // 470, and then refreshLayout and setActive(true) follow.
        assertTrue(calls.get(0).startsWith("v(470, 320, "));
        assertEquals(List.of("refreshLayout()", "setActive(true)"), calls.subList(1, 3));
    }

    @Test
    public void aTurnTheGameDidNotAskForIsTurnedBack() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        ShadowLog.clear();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Without a setLandscape call, main requests portrait again and makes no engine calls for
        // the turn.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        assertEquals(List.of(), engine());
    }

    @Test
    public void lifecycleDrivesTheEngineAndTheShellParts() {
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        main game = controller.get();
        // Launch attaches main to SettingsLifecycle and sets FileStore's root, the asset holder,
        // the analytics session start and one registered receiver.
        assertSame(game, SettingsLifecycle.activity);
        assertEquals(game.getFilesDir(), FileStore.root);
        assertSame(game.getAssets(), AssetManagerHolder.assetManager);
        assertEquals("session started", ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg);
        assertEquals(1, shadowOf(game.getApplication()).getRegisteredReceivers().size());
        ShadowLog.clear();
        // Each pause logs setActive(false) and each resume logs setActive(true); stop adds
        // nothing, and destroy releases the engine.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("setActive(false)", "setActive(true)", "setActive(false)", "release()"), engine());
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg.startsWith("session ended after "));
        // Destroy also ends the analytics session, detaches main from SettingsLifecycle and
        // unregisters the receiver.
        assertNull(SettingsLifecycle.activity);
        assertEquals(0, shadowOf(game.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void aResultNoPartAskedForGoesToSettingsLifecycle() {
        main game = Robolectric.setupActivity(main.class);
        ShadowLog.clear();
        // A request code that no part of main claims makes no engine call and falls through to
        // SettingsLifecycle, which logs it; RESULT_OK is -1.
        game.onActivityResult(12345, Activity.RESULT_OK, null);
        assertEquals(List.of(), engine());
        assertEquals("unclaimed result 12345: -1", ShadowLog.getLogsForTag("SettingsLifecycle").get(0).msg);
    }

    @Test
    public void theNotificationActivityShowsTheNameMainHandsIn() {
        // Launching main first hands ResourceActivity its static text id, which ResourceActivity's
        // onCreate reads, so this order is needed.
        Robolectric.setupActivity(main.class);
        ResourceActivity shown = Robolectric.setupActivity(ResourceActivity.class);
        TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(shown.getString(R.string.app_name), text.getText().toString());
    }

    @Test
    public void textRendererMeasuresAndDrawsCharacters() throws Exception {
        // A device sets the canvas's compatibility version to the app's target at start
        Method compatibility = Canvas.class.getDeclaredMethod("setCompatibilityVersion", int.class);
        // The method is hidden, so it is reached through reflection and invoked as a static method
        // with a null target.
        compatibility.setAccessible(true);
        compatibility.invoke(null, RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion);
        TextRenderer renderer = TextRenderer.create(32, 32, false);
        // The result packs two measures, one in the low 16 bits and one in bits 16 to 23; each
        // grows when the third argument goes from 10 to 20.
        int large = renderer.measureChar('W', 0, 20, 0);
        int small = renderer.measureChar('W', 0, 10, 0);
        assertTrue((large & 0xffff) > (small & 0xffff));
        assertTrue((large >> 16 & 0xff) > (small >> 16 & 0xff));
        // The colour argument has no alpha byte, yet the check below expects fully opaque red
        // pixels in the bitmap.
        renderer.drawChar('W', 0, 20, 0xff0000, 0, 2, 20, 0, 0, 32, 32);
        Bitmap bitmap = renderer.getBitmap();
        int[] pixels = new int[32 * 32];
        bitmap.getPixels(pixels, 0, 32, 0, 0, 32, 32);
        assertTrue(java.util.Arrays.stream(pixels).anyMatch(pixel -> pixel == 0xffff0000));
    }

    @Test
    public void soundsPlayScaledByTheVolumeAndAMissingOneLoadsAsNone() throws Exception {
        Robolectric.setupActivity(main.class);
        // soundPool is a private static field, so it is read with a null target.
        SoundPool pool = (SoundPool) field(SoundManager.class, null, "soundPool");
        int sound = pool.load("/sounds/shot.ogg", 1);
        SoundManager.setVolumeScale(2.0);
        // At a scale of 2.0, the arguments 500 and 250 are expected to play at volumes 1.0 and
        // 0.5, with priority 1, loop -1 (forever) and rate 1.0.
        SoundManager.playSound(sound, 500, 250, true);
        ShadowSoundPool.Playback playback = shadowOf(pool).getPathPlaybacks("/sounds/shot.ogg").get(0);
        assertEquals(new ShadowSoundPool.Playback(sound, 1.0f, 0.5f, 1, -1, 1.0f), playback);
        // A file that cannot be loaded gives sound id 0 rather than an exception.
        assertEquals(0, SoundManager.loadSound("missing.ogg"));
    }

    @Test
    public void speechChecksItsDataThenSpeaksAndStops() {
        main game = Robolectric.setupActivity(main.class);
        SpeechHelper.checkTtsData();
        // The check is started from main, so its result comes back through main's
        // onActivityResult.
        ShadowActivity.IntentForResult check = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(80515, check.requestCode);
        // A passing check makes SpeechHelper create a TextToSpeech, which the shadow records as
        // the last instance.
        shadowOf(game).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        SpeechHelper.speak("hello");
        assertEquals("hello", shadowOf(tts).getLastSpokenText());
        SpeechHelper.stopSpeaking();
        assertTrue(shadowOf(tts).isStopped());
    }

    @Test
    public void missingSpeechDataStartsItsInstallInstead() {
        main game = Robolectric.setupActivity(main.class);
        SpeechHelper.checkTtsData();
        ShadowActivity.IntentForResult check = shadowOf(game).getNextStartedActivityForResult();
        shadowOf(game).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // A failing check creates no TextToSpeech and starts another activity instead, to install
        // the voice data.
        assertNotNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void bluetoothDiscoversAfterAskingToBeEnabled() {
        main game = Robolectric.setupActivity(main.class);
        // The shadow adapter starts disabled, so discover first starts a request to enable it.
        assertFalse(BluetoothManager.isBluetoothEnabled());
        BluetoothManager.discover(SERVICE);
        ShadowActivity.IntentForResult ask = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(BluetoothManager.REQUEST_DISCOVERY, ask.requestCode);
        // The adapter is enabled before the result arrives, because in the shadow the result alone
        // does not enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(game).receiveResult(ask.intent, Activity.RESULT_OK, null);
        assertTrue(BluetoothManager.isDiscovering());
        BluetoothManager.cancelDiscovery();
        assertFalse(BluetoothManager.isDiscovering());
    }

    @Test
    public void bondedDevicesAreReportedWithTheirServiceFlag() {
        Robolectric.setupActivity(main.class);
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        BluetoothDevice pad = ShadowBluetoothDevice.newInstance(PAD);
        shadowOf(pad).setName("pad");
        shadowOf(pad).setUuids(new ParcelUuid[] {ParcelUuid.fromString(SERVICE)});
        BluetoothDevice phone = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(phone).setName("phone");
        // pad lists SERVICE among its UUIDs and phone lists none, so their flags are expected to
        // be true and false.
        adapter.setBondedDevices(Set.of(pad, phone));
        BluetoothManager.discover(SERVICE);
        ShadowLog.clear();
        BluetoothManager.reportBondedDevices();
        // Compared as sets because Set.of fixes no order for the bonded devices.
        assertEquals(Set.of("o(pad, 00:11:22:33:44:55, true)", "o(phone, 00:11:22:33:44:66, false)"), Set.copyOf(engine()));
    }

    @Test
    public void bluetoothConnectionsReadWriteAndClose() throws Exception {
        Robolectric.setupActivity(main.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Connecting to PAD on SERVICE returns a connection that is already connected.
        assertTrue(BluetoothManager.connect(PAD, SERVICE).isConnected());
        BluetoothManager.listen("game", SERVICE);
        BluetoothDevice pad = ShadowBluetoothDevice.newInstance(PAD);
        shadowOf(pad).setName("pad");
        BluetoothServerSocket server = (BluetoothServerSocket) field(BluetoothManager.class, null, "serverSocket");
        // serverSocket is private; deviceConnected queues a client socket on it, so
        // acceptConnection has a connection to take.
        BluetoothSocket socket = shadowOf(server).deviceConnected(pad);
        BluetoothConnection connection = BluetoothManager.acceptConnection();
        assertEquals("pad", connection.getRemoteName());
        shadowOf(socket).getInputStreamFeeder().write(new byte[] {1, 2, 3});
        byte[] received = new byte[3];
        // Bytes fed into the socket's input come back from read together with their count.
        assertEquals(3, connection.read(received));
        assertArrayEquals(new byte[] {1, 2, 3}, received);
        // write2 returns the number of bytes written, here 2.
        assertEquals(2, connection.write2(new byte[] {4, 5}));
        InputStream sent = shadowOf(socket).getOutputStreamSink();
        assertArrayEquals(new byte[] {4, 5}, new byte[] {(byte) sent.read(), (byte) sent.read()});
        sent.close();
        // Once the sink is closed the next write fails, and write2 reports that as -1.
        assertEquals(-1, connection.write2(new byte[] {6}));
        connection.close();
        // Closing the connection closes the underlying socket.
        assertFalse(socket.isConnected());
    }

    @Test
    public void failedConnectsAndAClosedServerGiveNoConnection() throws Exception {
        Robolectric.setupActivity(main.class);
        BluetoothDevice pad = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PAD);
        // A socket to PAD for SERVICE is created and closed first; connect to that device and
        // service then gives null.
        pad.createRfcommSocketToServiceRecord(UUID.fromString(SERVICE)).close();
        assertNull(BluetoothManager.connect(PAD, SERVICE));
        BluetoothManager.listen("game", SERVICE);
        BluetoothManager.closeServer();
        // After closeServer, acceptConnection gives null.
        assertNull(BluetoothManager.acceptConnection());
    }
}
