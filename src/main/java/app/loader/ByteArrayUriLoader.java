/*
 * Glide model loader for byte arrays already in memory. handles accepts every array, and
 * buildLoadData wraps the array in a fetcher. That fetcher passes the bytes to a ByteArrayDecoder
 * and delivers the decoder's result straight away, on the thread that called loadData. The decoder
 * fixes the output type; the two nested factories supply one that wraps the bytes in a
 * ByteArrayInputStream and one that wraps them in a ByteBuffer. The fetcher only wraps memory the
 * caller already holds, so cleanup and cancel have nothing to do, and every result is reported as
 * coming from a local source.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads data from byte arrays.
 *
 * @param <Data> Type of data retrieved from byte array.
 */
public class ByteArrayUriLoader<Data> implements ModelLoader<byte[], Data> {

  /** Converts a byte array into the data type. */
  public interface ByteArrayDecoder<Data> {
    Data decode(byte[] bytes);
    Class<Data> getDataClass();
  }

  /**
   * Shared by every fetcher this loader builds; it decides both the decoding and the reported data
   * class.
   */
  private final ByteArrayDecoder<Data> fetcherFactory;

  public ByteArrayUriLoader(ByteArrayDecoder<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull byte[] bytes, int width, int height,
      @NonNull Options options) {
    // The array object itself is the cache key. Arrays compare by identity, so two arrays with
    // equal contents don't share a cache entry.
    return new LoadData<>(new ObjectKey(bytes), new ByteArrayFetcher<>(bytes, fetcherFactory));
  }

  @Override
  public boolean handles(@NonNull byte[] bytes) {
    // Every array is accepted, an empty one included.
    return true;
  }

  /** Retrieves data from a byte array. */
  private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    private final byte[] bytes;
    private final ByteArrayDecoder<Data> decoder;

    ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> decoder) {
      this.bytes = bytes;
      this.decoder = decoder;
    }

    @Override
    public void loadData(@NonNull Priority priority,
        @NonNull DataFetcher.DataCallback<? super Data> callback) {
      // Decodes and delivers in one step. There is no catch, so an exception from decode
      // propagates to the caller of loadData instead of reaching onLoadFailed.
      callback.onDataReady(decoder.decode(bytes));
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
    public Class<Data> getDataClass() {
      // Reports the decoder's class, which keeps Glide's type matching in line with what decode
      // returns.
      return decoder.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  /** Factory for loading {@link InputStream}s from byte array. */
  public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
    @Override
    @NonNull
    public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayUriLoader<>(
          new ByteArrayDecoder<InputStream>() {
            @Override
            public InputStream decode(byte[] bytes) {
              // The stream reads the array in place, so changes made to the array after loading
              // show through the stream.
              return new ByteArrayInputStream(bytes);
            }

            @Override
            public Class<InputStream> getDataClass() {
              return InputStream.class;
            }
          });
    }

    @Override public void teardown() {
      // Do nothing.
    }
  }

  /** Factory for loading {@link java.nio.ByteBuffer}s from byte array. */
  public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
    @Override
    @NonNull
    public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayUriLoader<>(
          new ByteArrayDecoder<ByteBuffer>() {
            @Override
            public ByteBuffer decode(byte[] bytes) {
              // The buffer is backed by the array itself, with position 0 and limit equal to its
              // length.
              return ByteBuffer.wrap(bytes);
            }

            @Override
            public Class<ByteBuffer> getDataClass() {
              return ByteBuffer.class;
            }
          });
    }

    @Override public void teardown() {
      // Do nothing.
    }
  }
}
