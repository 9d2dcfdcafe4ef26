/*
 * Offers static network-state helpers that reach system services through the Context stored by
 * Initialize, which must be called before any other method. System service names are produced by
 * xorDecode, which uses the same backward alternating scheme as BluetoothConnection's version but
 * with different keys. isNetworkConnected scans every network for a connected one.
 * getLocalIpAddress converts the Wi-Fi integer address to text, falling back to enumerating
 * interfaces.
 */
package app.bluetooth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Enumeration;

public class NetworkUtil {
  static Context context;

  public NetworkUtil() {
  }

  public static void Initialize(Context c) {
    context = c;
  }

  public static boolean isNetworkConnected() {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(xorDecode(""));
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    // Any entry in getAllNetworkInfo with state CONNECTED is enough to return true, whether or not
    // it is the active network.
    if (cm != null) {
      NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
      if (networkInfo != null) {
        for (int i = 0; i < networkInfo.length; ++i) {
          if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
            return true;
          }
        }
      }
    }

    return false;
  }

  public static boolean isWifiEnabled() {
    WifiManager mgr = (WifiManager) context.getSystemService(xorDecode(""));
    return mgr.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
  }

  // Uses the Wi-Fi address when available, otherwise the first non-loopback IPv4 interface address.
  public static String getLocalIpAddress() {
    WifiManager mgr = (WifiManager) context.getSystemService(xorDecode(""));
    // A disabled Wi-Fi radio returns null right away, so the interface scan below only runs while
    // Wi-Fi is enabled.
    if (mgr.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
      return null;
    }
    WifiInfo wifiInfo = mgr.getConnectionInfo();
    int ipAddress = wifiInfo.getIpAddress();
    // After reversal, the first octet sits in the highest byte, which matches the order
    // getByAddress expects. For example, 0x0501A8C0 becomes 0xC0A80105, giving the bytes C0 A8 01
    // 05, which is 192.168.1.5.
    if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
      ipAddress = Integer.reverseBytes(ipAddress);
    }
    // toByteArray drops leading zero bytes, so an address of 0 (no Wi-Fi connection) gives one
    // byte. getByAddress then throws, and the code moves on to the interface scan.
    byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

    try {
      InetAddress address = InetAddress.getByAddress(ipByteArray);
      String sip = address.getHostAddress();
      if (sip != null) {
        return sip;
      }
    } catch (UnknownHostException e) {
    }
    try {
      Enumeration<NetworkInterface> intfaces = NetworkInterface.getNetworkInterfaces();
      while (intfaces.hasMoreElements()) {
        NetworkInterface intf = intfaces.nextElement();
        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();

        while (enumIpAddr.hasMoreElements()) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          // A 4-byte address limits the result to IPv4 and skips IPv6 entries on the same
          // interface.
          if (!inetAddress.isLoopbackAddress() && inetAddress.getAddress().length == 4) {
            return inetAddress.getHostAddress();
          }
        }
      }
      return null;
    } catch (SocketException e) {
      return null;
    }
  }

  // Decodes from the last character backwards, alternating between two XOR keys.
  public static String xorDecode(String str1) {
    int temp1,temp2;
    char[] chars = str1.toCharArray();
    // The last character uses key 74 and the one before it 111, alternating toward the start of
    // the string.
    int i = chars.length - 1;
    while (i >= 0) {
      temp1 = chars[i];
      temp1 = temp1 ^ 74;
      chars[i] = (char) temp1;
      temp2 = i - 1;
      if (temp2 < 0) {
        break;
      }
      temp1 = chars[temp2];
      temp1 = temp1 ^ 111;
      chars[temp2] = (char) temp1;
      i = temp2 - 1;
    }
    return new String(chars);
  }
}
