/*
 * Read-side view of an opened connection; HttpConnection implements it and fills it only after its
 * own connect call.
 */
package net.zendezo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface Connection extends Cloneable {
  InputStream getErrorStream2();

  long getContentLength();

  String getHeaderField(String name);

  Map getHeaderFields();

  InputStream getInputStream() throws IOException;

  int getResponseCode2() throws IOException;
}
