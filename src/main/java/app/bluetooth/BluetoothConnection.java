/*
 * Wraps an already-opened Bluetooth socket for blocking reads and writes. It keeps a `connected`
 * flag that read, write2 and close clear on an I/O failure or shutdown, so isConnected turns false
 * after an error even if the socket itself still reports being connected. It also provides a
 * static XOR transform for character strings.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BluetoothConnection {
  private BluetoothSocket socket;
  private byte[] buffer;
  private boolean connected;

  public BluetoothConnection(BluetoothSocket sock) {
    this.socket = sock;
    this.buffer = new byte[1024];
    // The flag starts from the socket's own state, so a socket that is not yet connected produces
    // a connection that reports false from the start.
    this.connected = sock.isConnected();
  }

  // Reads until the buffer is full or the stream ends; returns -1 on error.
  public int read(byte[] b) {
    // Starting at -1 means an exception from getInputStream also returns -1; the count is reset to
    // 0 only after the stream is obtained.
    int cnt = -1;

    try {
      InputStream in = this.socket.getInputStream();
      cnt = 0;

      while (cnt < b.length) {
        int bytesRead = in.read(b, cnt, b.length - cnt);
        // A result of -1 (end of stream) stops the loop and returns the partial count. For
        // example, with a 1024-byte buffer, reads of 600 and then 424 bytes return 1024, while 600
        // bytes followed by end of stream return 600.
        if (bytesRead <= 0) {
          break;
        }

        cnt += bytesRead;
      }
    } catch (IOException e) {
      cnt = -1;
      this.connected = false;
    }

    return cnt;
  }

  public int write2(byte[] data) {
    // Returns the full array length on success, since OutputStream.write either writes everything
    // or throws, and -1 on failure.
    int sz = -1;
    try {
      OutputStream out = this.socket.getOutputStream();
      out.write(data);
      sz = data.length;
    } catch (IOException e) {
      this.connected = false;
    }

    return sz;
  }

  public String getRemoteName() {
    BluetoothDevice dev = this.socket.getRemoteDevice();
    return dev.getName();
  }

  public void close() {
    try {
      this.connected = false;
      this.socket.close();
    } catch (IOException e) {
    }

  }

  public boolean isConnected() {
    return this.connected && this.socket.isConnected();
  }

  // Decodes from the last character backwards, alternating between two XOR keys.
  public static String xorDecode(String str1) {
    int temp1,temp2;
    char[] chars = str1.toCharArray();
    // Works from the end of the string: the last character always uses key 82, the one before it
    // 47, and so on. With length 3, index 2 uses 82, index 1 uses 47, and index 0 uses 82.
    int i = chars.length -1;
    while (i >= 0) {
        temp1 = chars[i];
        temp1 = temp1 ^ 82;
        chars[i] = (char) temp1;
        temp2 = i - 1;
        if (temp2 < 0) {
          break;
        }
        temp1 = chars[temp2];
        temp1 = temp1 ^ 47;
        chars[temp2] = (char) temp1;
        i = temp2 - 1;
    }
    return new String(chars);
  }
}
