/*
 * handles accepts only file-scheme Uris whose first path segment is android_asset. For those Uris,
 * buildLoadData strips the fixed prefix and asks an AssetFetcherFactory for a fetcher on the rest
 * of the asset path. Each of the two nested factories plays both roles: it builds the loader with
 * itself as the loader's fetcher factory. One factory yields AssetFileDescriptors and the other
 * yields InputStreams. The Uri itself serves as the cache key, so equal Uris share cached results.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;

import java.io.InputStream;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads data for {@code file:///android_asset/} Uris from the assets.
 *
 * @param <Data> The type of data that will be loaded for the given assets.
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final int SCHEME_PREFIX_LENGTH =
      (android.content.ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final AssetManager assetManager;
  private final AssetFetcherFactory<Data> assetFetcherFactory;

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> assetFetcherFactory) {
    this.assetManager = assetManager;
    this.assetFetcherFactory = assetFetcherFactory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
    return new LoadData<>(
        new ObjectKey(uri),
        assetFetcherFactory.create(assetManager, uri.toString().substring(SCHEME_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Checks the scheme first and then the first path segment. The isEmpty test keeps get(0) from
    // throwing on a Uri with no path.
    return android.content.ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  /**
   * Factory for producing {@link DataFetcher}s for an asset path.
   *
   * @param <Data> The type of data that the produced {@link DataFetcher} can retrieve.
   */
  public interface AssetFetcherFactory<Data> {
    DataFetcher<Data> create(AssetManager assetManager, String path);
  }

  /**
   * Factory for loading {@link android.content.res.AssetFileDescriptor}s from Uris.
   */
  public static class AssetFileDescriptorFactory
      implements
          ModelLoaderFactory<Uri, AssetFileDescriptor>,
          AssetFetcherFactory<AssetFileDescriptor> {
    /**
     * Held for build, which hands it to each new loader; create uses the manager the loader passes
     * back.
     */
    private final AssetManager assetManager;

    public AssetFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    /**
     * Nothing to release: the factory holds only the AssetManager.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    @NonNull
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      // Passes itself as the fetcher factory, so loaders built here produce file-descriptor
      // fetchers.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<AssetFileDescriptor> create(AssetManager assetManager, String path) {
      // Opens the asset path as an AssetFileDescriptor when Glide runs the fetcher.
      return new FileDescriptorAssetPathFetcher(assetManager, path);
    }
  }

  /**
   * Factory for loading {@link InputStream}s from Uris.
   */
  public static class AssetStreamFactory implements ModelLoaderFactory<Uri, InputStream>, AssetFetcherFactory<InputStream> {
    private final AssetManager assetManager;

    public AssetStreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public void teardown() {
      // Do nothing.
    }

    @Override
    @NonNull
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Passes itself as the fetcher factory, so loaders built here produce stream fetchers.
      return new AssetUriLoader<>(assetManager, this);
    }

    @Override
    public DataFetcher<InputStream> create(AssetManager assetManager, String path) {
      // Opens the asset path as an InputStream when Glide runs the fetcher.
      return new StreamAssetPathFetcher(assetManager, path);
    }
  }
}
