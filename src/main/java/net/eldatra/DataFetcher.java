/*
 * Fetches a URI into an HttpResponse; the WorkerThread annotation marks that the blocking I/O must
 * run off the main thread.
 */
package net.eldatra;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;

public interface DataFetcher {
  @NonNull
  @WorkerThread
  HttpResponse fetch(@NonNull String uriString) throws IOException;
}
