/*
 * Provides a static front end to the default Bluetooth adapter. Initialize must run first: it
 * stores the Activity, gets the adapter and registers a receiver for four broadcast actions. The
 * receiver, and reportBondedDevices, pass each device's name, address and a flag to native
 * methods; the flag is true when one of the device's UUIDs matches the target that discover
 * stored. Enabling Bluetooth goes through startActivityForResult, so the host activity must
 * forward its results to OnActivityResult for discovery to begin. Server sockets come from listen
 * and acceptConnection, and client sockets from connect.
 */
package app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import com.talnetix.newera.hongkong.StringDecoder;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import app.game.ProxyServer;
import app.game.TextRenderer;

public class BluetoothManager {
  /**
   * These codes are used both as startActivityForResult request codes and as the keys that
   * OnActivityResult dispatches on.
   */
  public static final int REQUEST_ENABLE = 800000;
  public static final int REQUEST_DISCOVERY = 800001;
  private static BluetoothAdapter adapter;
  private static BluetoothServerSocket serverSocket;
  private static Activity activity;
  /**
   * Compared case-insensitively with each device UUID string; it stays null until discover sets
   * it.
   */
  private static String targetUuid;
  private static final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // In this branch, a missing device name is replaced by a decoded fallback, and hasService
      // becomes true if any UUID the system has cached for the device matches targetUuid.
      if (StringDecoder.decode("").equals(action)) {
        BluetoothDevice device = intent.getParcelableExtra(NetworkUtil.xorDecode(""));
        String name = device.getName();
        if (name == null) {
          name = StringDecoder.decode("");
        }

        boolean hasService = false;
        ParcelUuid[] uuids = device.getUuids();
        if (uuids != null) {
          for (int i = 0; i < uuids.length; ++i) {
            if (uuids[i].toString().equalsIgnoreCase(BluetoothManager.targetUuid)) {
              hasService = true;
            }
          }
        }

        BluetoothManager.s(name, device.getAddress(), hasService);
      } else if (NetworkUtil.xorDecode("").equals(action)) {
        // The device is read from the intent, but nothing else happens for this action.
        BluetoothDevice device = intent.getParcelableExtra(StringDecoder.decode(""));
      } else if (StringDecoder.decode("").equals(action)) {
        BluetoothManager.h();
      } else if (StringDecoder.decode("").equals(action)) {
        BluetoothManager.q();
      }

    }
  };

  public BluetoothManager() {
  }

  public static void Initialize(Activity a) {
    activity = a;
    adapter = BluetoothAdapter.getDefaultAdapter();
    IntentFilter filter = new IntentFilter();
    filter.addAction(TextRenderer.decode(""));
    filter.addAction(ProxyServer.xorDecode(""));
    filter.addAction(TextRenderer.decode(""));
    filter.addAction(ProxyServer.xorDecode(""));
    activity.registerReceiver(receiver, filter);
  }

  /**
   * Neither resultCode nor data is examined. REQUEST_ENABLE needs no further step,
   * REQUEST_DISCOVERY starts a scan, and any other code returns false so the caller can handle it
   * elsewhere.
   */
  public static boolean OnActivityResult(int requestCode, int resultCode, Intent data) {
    boolean result = true;
    if (requestCode != REQUEST_ENABLE) {
      if (requestCode == REQUEST_DISCOVERY) {
        adapter.startDiscovery();
      } else {
        result = false;
      }
    }
    return result;
  }

  public static void closeServer() {
    if (serverSocket != null) {
      try {
        serverSocket.close();
      } catch (IOException e) {
      }
    }
  }

  public static boolean isDiscoverable() {
    // Unlike the two checks below, this one does not test for a null adapter, so it requires
    // Initialize and Bluetooth hardware.
    return adapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE;
  }

  public static boolean isBluetoothEnabled() {
    return adapter != null && adapter.isEnabled();
  }

  public static boolean isDiscovering() {
    return adapter != null && adapter.isDiscovering();
  }

  // Asks the user to enable Bluetooth first unless it is already on.
  private static void startRequest(int code) {
    if (isBluetoothEnabled()) {
      // When Bluetooth is already on, the result handler is called directly with resultCode 0, so
      // discover starts scanning right away without showing a prompt.
      OnActivityResult(code, 0, null);
    } else {
      Intent intent = new Intent(TextRenderer.decode(""));
      activity.startActivityForResult(intent, code);
    }

  }

  public static void discover(String uuid) {
    if (adapter != null) {
      // The target is stored before the request so that later broadcasts and reportBondedDevices
      // compare against it.
      targetUuid = uuid;
      startRequest(REQUEST_DISCOVERY);
    }
  }

  public static void requestEnable() {
    startRequest(REQUEST_ENABLE);
  }

  public static void cancelDiscovery() {
    if (adapter != null && adapter.isDiscovering()) {
      adapter.cancelDiscovery();
    }
  }

  public static void reportBondedDevices() {
    // Each bonded device goes to the native method o. Unlike the receiver path, a null name is
    // passed through unchanged, and getUuids may be null when the system has no cached UUIDs.
    Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
    if (pairedDevices.size() > 0) {
      Iterator<BluetoothDevice> it = pairedDevices.iterator();

      while (it.hasNext()) {
        BluetoothDevice device = it.next();
        String name = device.getName();
        boolean hasService = false;
        ParcelUuid[] uuids = device.getUuids();
        if (uuids != null) {
          for (int i = 0; i < uuids.length; ++i) {
            if (uuids[i].toString().equalsIgnoreCase(targetUuid)) {
              hasService = true;
            }
          }
        }

        o(name, device.getAddress(), hasService);
      }
    }

  }

  public static void launchIntent(int requestCode) {
    // The request code travels only as an intent extra; this activity is not started for a result,
    // so OnActivityResult does not see it.
    Intent intent = new Intent(ProxyServer.xorDecode(""));
    intent.putExtra(TextRenderer.decode(""), requestCode);
    activity.startActivity(intent);
  }

  public static void listen(String name, String uuidstring) {
    // A malformed UUID string throws IllegalArgumentException here, outside the try block.
    UUID uuid = UUID.fromString(uuidstring);

    try {
      // This only launches the enable prompt and returns, so the listening socket is created
      // straight away. If that throws, serverSocket keeps its previous value.
      requestEnable();
      serverSocket = adapter.listenUsingRfcommWithServiceRecord(name, uuid);
    } catch (IOException e) {
    }

  }

  /**
   * Blocks until a client connects. It returns null if listen never produced a socket or if accept
   * fails, which includes closeServer being called from another thread during the wait.
   */
  public static BluetoothConnection acceptConnection() {
    BluetoothConnection result = null;
    if (serverSocket != null) {
      try {
        BluetoothSocket sock = serverSocket.accept();
        result = new BluetoothConnection(sock);
      } catch (IOException e) {
      }
    }

    return result;
  }

  public static BluetoothConnection connect(String addr, String uuidstring) {
    // getRemoteDevice throws IllegalArgumentException for an invalid address, which is not caught
    // here.
    BluetoothDevice device = adapter.getRemoteDevice(addr);
    BluetoothConnection connection = null;
    if (device != null) {
      try {
        UUID uuid = UUID.fromString(uuidstring);
        BluetoothSocket sock = device.createRfcommSocketToServiceRecord(uuid);
        try {
          sock.connect();
        } catch (IOException e) {
          // The socket is closed before the exception is rethrown, so a failed attempt does not
          // leave it open; the outer catch then makes the method return null.
          sock.close();
          throw e;
        }
        if (sock.isConnected()) {
          connection = new BluetoothConnection(sock);
        }
      } catch (IOException e) {
      }
    }

    return connection;
  }

  public static void unregisterReceiver() {
    activity.unregisterReceiver(receiver);
  }

  /**
   * These are implemented in native code and are called for discovery events and for each reported
   * device.
   */
  public static native void q();

  public static native void s(String name, String address, boolean hasService);

  public static native void o(String name, String address, boolean hasService);

  public static native void h();
}
