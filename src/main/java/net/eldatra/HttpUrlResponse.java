/*
 * Wraps an HttpURLConnection as an HttpResponse: isSuccessful and getErrorMessage both read the
 * status code, the body comes straight from the connection's stream, and close disconnects, so the
 * stream has to be read before close.
 */
package net.eldatra;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * The HttpResponse of an HttpURLConnection that HttpUrlFetcher opened: success is a 2xx status;
 * closing it disconnects.
 */
public class HttpUrlResponse implements HttpResponse {
  @NonNull private final HttpURLConnection connection;

  public HttpUrlResponse(@NonNull HttpURLConnection connection) {
    this.connection = connection;
  }

  @Override public boolean isSuccessful() {
    try {
      // Integer division keeps the hundreds digit: 204 gives 2 and succeeds, 302 gives 3 and
      // fails; a status that cannot be read counts as failure.
      return connection.getResponseCode() / 100 == 2;
    } catch (IOException e) {
      return false;
    }
  }

  @NonNull @Override public InputStream getInputStream() throws IOException {
    return connection.getInputStream();
  }

  @Nullable @Override public String getContentType() {
    return connection.getContentType();
  }

  @Nullable @Override public String getErrorMessage() {
    try {
      if (isSuccessful()) return null;
      InputStream error = connection.getErrorStream();
      StringBuilder message = new StringBuilder("Unable to fetch " + connection.getURL()
          + ". Failed with " + connection.getResponseCode() + "\n");
      // Without an error body the message is only the URL and status line.
      if (error != null) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(error))) {
          String line;
          while ((line = reader.readLine()) != null) message.append(line).append('\n');
        }
      }
      return message.toString();
    } catch (IOException e) {
      // Reading the status code or the error body can throw; then the exception's own message is
      // returned.
      return e.getMessage();
    }
  }

  @Override public void close() {
    connection.disconnect();
  }
}
