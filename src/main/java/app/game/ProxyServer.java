/*
 * Runs a small HTTP server on the loopback interface that streams media bytes to a local client.
 * The constructor binds an ephemeral port, start launches a thread whose loop accepts and serves
 * one connection at a time, and stop ends that loop. For each connection, StreamToMediaPlayerTask
 * reads and parses the request head and notes any range start. Only when the method matches does
 * it write a header and then copy chunks filled by repeated native calls, beginning at that
 * offset. getUrl builds the address clients should request, embedding the bound port.
 */
package app.game;

import android.os.Looper;

import com.talnetix.newera.hongkong.StringDecoder;
import com.talnetix.newera.ObfuscatedStrings;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.StringTokenizer;

public class ProxyServer
  implements Runnable
{
  private static final String EMPTY_STRING = "";
  private Thread thread;
  private volatile boolean running;
  /**
   * Null if binding failed; start then leaves running false, so the thread's loop exits at once.
   */
  private ServerSocket serverSocket;
  private int localPort;
  /**
   * Accept waits at most this long, so the loop rechecks running about every five seconds even
   * when no client connects.
   */
  private int timeoutMs = 5000;
  
  public ProxyServer()
  {
    try
    {
      // Port 0 lets the system choose a free port, and a backlog of 0 uses the default queue
      // length.
      this.serverSocket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
      this.serverSocket.setSoTimeout(this.timeoutMs);
      this.localPort = this.serverSocket.getLocalPort();
    }
    catch (UnknownHostException e) {}catch (IOException e) { e.printStackTrace(); }
  }
  
  private static native int b(String url, byte[] buffer, int offset, int length);
  
  /**
   * XORs characters alternately with 0x49 and 0x5c, starting with 0x49 at the last character; for
   * a 3-character string, indexes 2, 1 and 0 use 0x49, 0x5c and 0x49. Applying it twice returns
   * the input.
   */
  public static String xorDecode(String s) {
	  int len = s.length();
	  char[] result = new char[len];
	  for (int i = len - 1; i >= 0; ) {
		  result[i] = (char)(s.charAt(i) ^ 0x49);
		  i--;
		  if (i >= 0) {
			  result[i] = (char)(s.charAt(i) ^ 0x5c);
			  i--;
		  }
	  }
	  return new String(result);
  }
  
  private static native int z(String url);
  
  public String getUrl(String sub, String encodedId, String formatId) throws Exception
  {
    // The format receives the port, the sub value, the URL-encoded id and the format id, in that
    // order.
    return String.format(xorDecode(""), this.localPort, sub, URLEncoder.encode(encodedId, xorDecode("")), formatId);
  }
  
  @Override
  public void run()
  {
    // Attaches a Looper to the worker thread; no message loop is started.
    Looper.prepare();
    while (this.running) {
      try
      {
        // Times out after timeoutMs with SocketTimeoutException, an IOException that is swallowed
        // so the loop can check running again.
        Socket socket = this.serverSocket.accept();
        if (socket != null)
        {
          // Connections are served one after another on this thread, so a long stream delays the
          // next client.
          StreamToMediaPlayerTask task = new StreamToMediaPlayerTask(socket);
          try {
            if (task.processRequest()) {
              task.sendResponse();
            }
          } finally {
            // Closes the socket even if processing throws; sendResponse has usually closed it
            // already.
            socket.close();
          }
        }
      }
      catch (IOException e) {}
    }
  }
  
  public void start()
  {
    this.running = this.serverSocket != null;
    this.thread = new Thread(this);
    this.thread.start();
  }
  
  public void stop()
  {
    this.running = false;
    this.thread.interrupt();
    try
    {
      this.thread.join(5000L);
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
  }
  
  private class StreamToMediaPlayerTask
  {
    Socket socket;
    private String mediaUrl;
    private Properties requestInfo;
    private Properties queryParams;
    private Properties headers;
    /**
     * Zero unless a valid non-negative range start was parsed; sendResponse uses it both to choose
     * the header and as the first read offset.
     */
    long rangeStart;
    
    public StreamToMediaPlayerTask(Socket socket)
    {
      this.socket = socket;
    }
    
    // Returns the offset just past the blank line ending the headers, or 0 if not found yet
    private int findHeaderEnd(byte[] buffer, int length)
    {
      int end = 0;
      for (int k = 0; k + 3 < length; k++)
      {
        if ((buffer[k] == '\r') && (buffer[(k + 1)] == '\n') && (buffer[(k + 2)] == '\r') && (buffer[(k + 3)] == '\n'))
        {
          end = k + 4;
          break;
        }
      }
      return end;
    }
    
    /**
     * Turns each %XX escape into the character with that hex code and each '+' into a space, so
     * "a%20b+c" becomes "a b c". A short or non-hex escape makes it return null.
     */
    private String urlDecode(String value)
      throws InterruptedException
    {
      String decoded = null;
      try
      {
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < value.length(); j++) {
          switch (value.charAt(j))
          {
          case '%': 
            buffer.append((char)Integer.parseInt(value.substring(j + 1, j + 3), 16));
            j += 2;
            break;
          case '+': 
            buffer.append(' ');
            break;
          default: 
            buffer.append(value.charAt(j));
          }
        }
        decoded = buffer.toString();
      }
      catch (Exception e) {}
      return decoded;
    }
    
    /**
     * Reads the request line as method, URI and version, storing the method first and the decoded
     * path last, so an I/O error while reading headers leaves no path stored. Headers are read
     * only when a version token exists and stop at the first blank line; names are lowercased,
     * values trimmed, and a later duplicate name replaces the earlier one.
     */
    private void parseRequest(BufferedReader reader, Properties request, Properties query, Properties headers)
      throws InterruptedException
    {
      try
      {
        String requestLine = reader.readLine();
        if (requestLine == null) {
          return;
        }
        StringTokenizer tokenizer = new StringTokenizer(requestLine);
        if (!tokenizer.hasMoreTokens()) {
          return;
        }
        String method = tokenizer.nextToken();
        request.put(StringDecoder.decode(""), method);
        if (!tokenizer.hasMoreTokens()) {
          return;
        }
        String uri = tokenizer.nextToken();
        int queryStart = uri.indexOf('?');
        if (queryStart >= 0)
        {
          parseQuery(uri.substring(queryStart + 1), query);
          uri = urlDecode(uri.substring(0, queryStart));
        }
        else
        {
          uri = urlDecode(uri);
        }
        if (tokenizer.hasMoreTokens())
        {
          for (String line = reader.readLine(); (line != null) && (line.trim().length() > 0); line = reader.readLine())
          {
            int colon = line.indexOf(':');
            if (colon >= 0) {
              headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
          }
        }
        request.put(StringDecoder.decode(""), uri);
      }
      catch (IOException e) {}
    }
    
    private void parseQuery(String query, Properties params)
      throws InterruptedException
    {
      if (query != null)
      {
        // Pairs without '=' are dropped, and both the name and the value are URL-decoded.
        StringTokenizer tokenizer = new StringTokenizer(query, StringDecoder.decode(""));
        while (tokenizer.hasMoreTokens())
        {
          String pair = tokenizer.nextToken();
          int eq = pair.indexOf('=');
          if (eq >= 0) {
            params.put(urlDecode(pair.substring(0, eq)).trim(), urlDecode(pair.substring(eq + 1)));
          }
        }
      }
    }
    
    protected void sendResponse()
    {
      // Body chunks are read 64 KB at a time and written through a 32 KB buffer.
      byte[] buffer = new byte[65536];
      OutputStream out = null;
      String header = "";
      // The value returned by z serves as the total length advertised in the header.
      int length = ProxyServer.z(this.mediaUrl);
      long offset;
      // A positive start produces a partial header advertising length minus rangeStart bytes,
      // spanning rangeStart to length minus 1 of length; with length 1000 and start 200 that is
      // 800 bytes, 200 to 999 of 1000.
      if (this.rangeStart > 0L)
      {
        header = header + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("");
        header = header + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("") + (length - this.rangeStart) + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("") + this.rangeStart + ObfuscatedStrings.decode("") + (length - 1) + StringDecoder.decode("") + length + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("");
        header = header + ObfuscatedStrings.decode("");
      }
      else
      {
        // A start of 0 produces the full header carrying the whole length.
        header = header + StringDecoder.decode("");
        header = header + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("");
        header = header + ObfuscatedStrings.decode("") + length + StringDecoder.decode("");
        header = header + ObfuscatedStrings.decode("");
        header = header + StringDecoder.decode("");
      }
      offset = this.rangeStart;
      // Any failure while writing, such as the client disconnecting mid-stream, ends the transfer
      // without reporting.
      try
      {
        out = new BufferedOutputStream(this.socket.getOutputStream(), 32768);
        out.write(header.getBytes());
        // Stops when the socket closes or b returns a count of zero or less; offset grows by each
        // count, so the next call continues where the last one ended.
        while (!this.socket.isClosed())
        {
          int count = ProxyServer.b(this.mediaUrl, buffer, (int)offset, buffer.length);
          if (count <= 0) {
            break;
          }
          offset += count;
          out.write(buffer, 0, count);
        }
      }
      catch (Exception e) {}
      finally
      {
        try
        {
          if (out != null)
          {
            out.flush();
            out.close();
          }
          this.socket.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    
    /**
     * Reads until the blank line ending the headers appears or the stream ends; once the 8 KB
     * buffer is full, the next read asks for zero bytes, returns 0 and ends the loop. Only the
     * bytes received so far are parsed. Returns true only when the method matches the expected
     * one, and only then is mediaUrl set for sendResponse.
     */
    public boolean processRequest()
      throws IOException
    {
      InputStream in = this.socket.getInputStream();
      byte[] buffer = new byte[8192];
      int received = 0;
      int count = in.read(buffer, 0, 8192);
      while (count > 0)
      {
        received += count;
        if (findHeaderEnd(buffer, received) > 0) {
          break;
        }
        count = in.read(buffer, received, 8192 - received);
      }
      ByteArrayInputStream stream = new ByteArrayInputStream(buffer, 0, received);
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      this.requestInfo = new Properties();
      this.queryParams = new Properties();
      this.headers = new Properties();
      try
      {
        parseRequest(reader, this.requestInfo, this.queryParams, this.headers);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
      String range = this.headers.getProperty(ObfuscatedStrings.decode(""));
      // Skips the first six characters of the value and parses the text before the first dash, so
      // a value reading 500-900 from its seventh character yields 500. A leading dash keeps the
      // minus sign, and the negative result is ignored; unparsable text leaves rangeStart at 0.
      if ((range != null) && (range.length() > 6))
      {
        String start = range.substring(6);
        int dash = start.indexOf('-');
        if (dash > 0) {
          start = start.substring(0, dash);
        }
        try
        {
          long parsed = Long.parseLong(start);
          if (parsed >= 0L) {
            this.rangeStart = parsed;
          }
        }
        catch (NumberFormatException e) {}
      }
      boolean result = ObfuscatedStrings.decode("").equals(this.requestInfo.get(StringDecoder.decode("")));
      if (result)
      {
        this.mediaUrl = this.requestInfo.getProperty(ObfuscatedStrings.decode(""));
      }
      return result;
    }
  }
}
