/*
 * Glide model loader that reads any File into a ByteBuffer. handles accepts every file, and
 * buildLoadData keys the request on the File and creates a fetcher. The fetcher reads the file
 * only when Glide calls loadData. A read error is logged at debug level when the tag is enabled,
 * and it is reported through onLoadFailed instead of being thrown.
 */
package app.loader;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads {@link java.nio.ByteBuffer}s from {@link File}s.
 */
public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
  /**
   * Messages are written only when this tag is loggable at DEBUG.
   */
  private static final String TAG = "ByteBufferFileLoader";

  @Override
  public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height,
      @NonNull Options options) {
    // File equality compares paths, so the same path maps to the same cache key even if the file's
    // contents have changed.
    return new LoadData<>(new ObjectKey(model), new FileByteBufferFetcher(model));
  }

  @Override
  public boolean handles(@NonNull File model) {
    return true;
  }

  private static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
    private final File file;

    FileByteBufferFetcher(File file) {
      this.file = file;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataFetcher.DataCallback<? super ByteBuffer> callback) {
      try {
        // An IOException from the read sends control to the catch block, so the callback gets
        // either onDataReady or onLoadFailed, never both.
        ByteBuffer result = ByteBufferUtil.fromFile(file);
        callback.onDataReady(result);
      } catch (IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          Log.d(TAG, "Failed to obtain ByteBuffer for file", e);
        }
        callback.onLoadFailed(e);
      }
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      // Reported as local because the bytes come from a file on the device.
      return DataSource.LOCAL;
    }
  }

  /**
   * Reads and converts {@link java.io.File}s To
   * {@link java.nio.ByteBuffer}s.
   */
  public static class FileByteBufferFactory implements ModelLoaderFactory<File, ByteBuffer> {
    @Override
    @NonNull
    public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // Builds a fresh loader on each call; the loader holds no state.
      return new FileByteBufferLoader();
    }

    @Override public void teardown() {
      // Do nothing.
    }
  }
}
