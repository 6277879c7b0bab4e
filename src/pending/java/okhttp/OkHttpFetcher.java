package okhttp;

import a2.c;
import a2.k;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.g;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.loader.h;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a URL's body with an asynchronous OkHttp call and is that call's own callback.
 */
public class OkHttpFetcher implements d<InputStream>, Callback {
  private final Call.Factory callFactory;
  private final h glideUrl;

  private InputStream inputStream;
  private ResponseBody responseBody;
  private d.a_2<? super InputStream> callback;
  private volatile Call call;

  public OkHttpFetcher(Call.Factory client, h url) {
    this.callFactory = client;
    this.glideUrl = url;
  }

  @Override
  public void e(@NonNull g priority, @NonNull d.a_2<? super InputStream> callback) {
    Request.Builder requestBuilder = new Request.Builder().url(glideUrl.h());
    // Headers are added in map order; addHeader keeps duplicates instead of replacing them.
    for (Map.Entry<String, String> headerEntry : glideUrl.e().entrySet()) {
      requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
    }
    Request request = requestBuilder.build();
    // Stored before enqueue so onResponse or onFailure, which run on another thread, find it set.
    this.callback = callback;
    call = callFactory.newCall(request);
    call.enqueue(this);
  }

  @Override
  public void b() {
    // A stream close failure is ignored so the response body is still closed below.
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
    // Read once into a local, since the volatile field may change between the check and the
    // cancel.
    Call local = call;
    if (local != null) {
      local.cancel();
    }
  }

  @NonNull
  @Override
  public Class<InputStream> a() {
    return InputStream.class;
  }

  @NonNull
  @Override
  public g1.a_2 d() {
    return g1.a_2.REMOTE;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
      Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
    }

    callback.c(e);
  }

  @Override
  public void onResponse(@NonNull Call call, @NonNull Response response) {
    // Kept even for an unsuccessful response so b() can close it.
    responseBody = response.body();
    if (response.isSuccessful()) {
      long contentLength = k.e(responseBody).contentLength();
      inputStream = c.b(responseBody.byteStream(), contentLength);
      callback.f(inputStream);
    } else {
      callback.c(new HttpException(response.message(), response.code()));
    }
  }
}
