/*
 * Implements DataFetcher with a plain GET over HttpURLConnection. It connects eagerly, so
 * connection failures surface as an IOException from fetch itself.
 */
package net.eldatra;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class HttpUrlFetcher implements DataFetcher {
  @Override
  @NonNull
  public HttpResponse fetch(@NonNull String uriString) throws IOException {
    // A malformed string throws MalformedURLException, which is an IOException, so it reaches
    // callers through the declared throws clause.
    URL url = new URL(uriString);
    HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
    urlConnection.setRequestMethod("GET");
    urlConnection.connect();
    return new HttpUrlResponse(urlConnection);
  }
}
