/*
 * Adapts a URLConnection to the Connection interface. connect opens and configures it from an
 * AdLoadRequest, and the getters read from it afterward. connect must run first, because the
 * connection field starts null and every getter dereferences it. The error-stream and
 * response-code getters return null and 0 for connections that are not HTTP.
 */
package net.zendezo;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import ad.interstitial.AdLoadRequest;
import download.DownloadManager;

public final class HttpConnection implements Connection {

  public URLConnection connection;

  @Override
  public InputStream getErrorStream2() {
    return (connection instanceof HttpURLConnection)
        ? ((HttpURLConnection) connection).getErrorStream()
        : null;
  }

  @Override
  public Object clone() {
    HttpConnection c;
    c = new HttpConnection();
    return c;
  }

  @Override
  public long getContentLength() {
    // Example: "1024" gives 1024, while an absent header or "abc" gives -1.
    String s = this.getHeaderField("Content-Length");
    try {
      return Long.parseLong(s);
    } catch (NumberFormatException ignored) {
      // NumberFormatException if the content-length header is missing or does
      // not parse as a Long.
      return -1;
    }
  }

  @Override
  public String getHeaderField(String name) {
    return connection.getHeaderField(name);
  }

  @Override
  public Map getHeaderFields() {
    return connection.getHeaderFields();
  }

  @Override
  public InputStream getInputStream() throws IOException {
    return connection.getInputStream();
  }

  @Override
  public int getResponseCode2() throws IOException {
    return (connection instanceof HttpURLConnection)
        ? ((HttpURLConnection) connection).getResponseCode()
        : 0;
  }

  public final void connect(AdLoadRequest request) throws IOException {
    URL url = new URL(request.slotName);
    connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
    // priority becomes the read timeout and errorCode the connect timeout, both in milliseconds.
    connection.setReadTimeout(request.priority);
    connection.setConnectTimeout(request.errorCode);
    // Open-ended range for resuming: startTime 500 sends "bytes=500-", asking for everything from
    // offset 500 onward.
    String v = "bytes=" + request.startTime + "-";
    connection.addRequestProperty("Range", v);
    if (request.lastError == null) {
      // Lazily fall back to the shared default user agent.
      DownloadManager manager = DownloadManager.instance;
      if (manager.userAgent == null) {
        // Checked again under the class lock, so concurrent first callers install the default only
        // once.
        synchronized (DownloadManager.class) {
          if (manager.userAgent == null) {
            manager.userAgent = "PRDownloader";
          }
        }
      }
      request.lastError = manager.userAgent;
    }
    connection.addRequestProperty("User-Agent", request.lastError);
    connection.connect();
  }
}
