/*
 * Provides one shared HTTP client for the package, configured once in the static initializer, plus
 * a helper that opens a URL through an activity intent. The thread-safe connection manager lets
 * callers on different threads share the same client and its connection pool. The execute
 * overloads pass requests straight to that client, and openUrl needs the static activity to be
 * assigned first.
 */
package app.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talnetix.newera.hongkong.StringDecoder;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class NetworkHelper
{
  private static final DefaultHttpClient httpClient;
  
  static
  {
    BasicHttpParams params = new BasicHttpParams();
    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
    HttpProtocolParams.setContentCharset(params, TextRenderer.decode(""));
    // Skips the stale-connection check before each request, avoiding its extra read.
    HttpConnectionParams.setStaleCheckingEnabled(params, false);
    // Connecting and socket reads each give up after 20 seconds; redirects are returned to the
    // caller instead of being followed.
    HttpConnectionParams.setConnectionTimeout(params, 20000);
    HttpConnectionParams.setSoTimeout(params, 20000);
    HttpConnectionParams.setSocketBufferSize(params, 8192);
    HttpClientParams.setRedirecting(params, false);
    HttpProtocolParams.setUserAgent(params, StringDecoder.decode(""));
    SchemeRegistry registry = new SchemeRegistry();
    // Registers a plain scheme on default port 80 and a TLS scheme on 443.
    registry.register(new Scheme(TextRenderer.decode(""), PlainSocketFactory.getSocketFactory(), 80));
    registry.register(new Scheme(StringDecoder.decode(""), SSLSocketFactory.getSocketFactory(), 443));
    httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
  }
  
  /**
   * Package-private and unset here; openUrl throws NullPointerException until it is assigned.
   */
  static Activity activity;
  
  private NetworkHelper() {}
  
  /**
   * Uses the given host as the target, so the request may carry only a path.
   */
  public static HttpResponse execute(HttpHost host, HttpGet request)
    throws IOException
  {
    return httpClient.execute(host, request);
  }
  
  public static HttpResponse execute(HttpGet request)
    throws IOException
  {
    return httpClient.execute(request);
  }
  
  public static HttpResponse execute(HttpHead request)
    throws IOException
  {
    return httpClient.execute(request);
  }
  
  public static void openUrl(String url)
  {
    Intent intent = new Intent(TextRenderer.decode(""), Uri.parse(url));
    activity.startActivity(intent);
  }
}
