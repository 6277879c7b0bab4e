/*
 * Glide data fetcher that loads a stream over OkHttp. loadData copies the GlideUrl's address and
 * headers into a request and enqueues it. OkHttp then calls onResponse or onFailure, which report
 * a stream or an error to the stored Glide callback. cleanup later releases the stream and body,
 * and cancel aborts the queued call.
 */
package okhttp;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
  private final Call.Factory callFactory;
  private final GlideUrl glideUrl;

  private InputStream inputStream;
  private ResponseBody responseBody;
  private DataFetcher.DataCallback<? super InputStream> callback;
  /**
   * Volatile because cancel may run on another thread than loadData and must see the latest call.
   */
  private volatile Call call;

  public OkHttpFetcher(Call.Factory client, GlideUrl url) {
    this.callFactory = client;
    this.glideUrl = url;
  }

  @Override
  public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
    for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
      requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
    }
    Request request = requestBuilder.build();
    // Stored before enqueue so that it is already set when OkHttp invokes onResponse or onFailure.
    this.callback = callback;
    call = callFactory.newCall(request);
    call.enqueue(this);
  }

  @Override
  public void cleanup() {
    // The stream is closed before the body. An IOException from that close is swallowed so the
    // body is still closed.
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      // Ignored
    }
    if (responseBody != null) {
      responseBody.close();
    }
    callback = null;
  }

  @Override
  public void cancel() {
    Call local = call;
    if (local != null) {
      local.cancel();
    }
  }

  @NonNull
  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @NonNull
  @Override
  public DataSource getDataSource() {
    return DataSource.REMOTE;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
      Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
    }

    callback.onLoadFailed(e);
  }

  @Override
  public void onResponse(@NonNull Call call, @NonNull Response response) {
    // Kept even for an unsuccessful response so cleanup() can close it.
    responseBody = response.body();
    if (response.isSuccessful()) {
      long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
      // OkHttp reports a contentLength of -1 when the length is unknown, and that value is passed
      // on as is.
      inputStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
      callback.onDataReady(inputStream);
    } else {
      // Any status outside 200 to 299, for example 404, becomes an HttpException carrying the
      // status message and code.
      callback.onLoadFailed(new HttpException(response.message(), response.code()));
    }
  }
}
