/*
 * Describes one fetched HTTP result: its body stream, a success flag, an optional content type and
 * an optional error message. Because it is Closeable, callers close it when they are done with it.
 */
package net.eldatra;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
  @NonNull
  InputStream getInputStream() throws IOException;

  boolean isSuccessful();

  @Nullable
  String getContentType();

  @Nullable
  String getErrorMessage();
}
