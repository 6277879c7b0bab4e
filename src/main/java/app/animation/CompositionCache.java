/*
 * Process-wide cache of LottieComposition objects keyed by string and reached through one static
 * instance; get and put both ignore a null key, so compositions without a key are neither stored
 * nor found.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;
import com.airbnb.lottie.LottieComposition;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {

  private final static int MAX_SIZE = 20;
  private static final CompositionCache INSTANCE = new CompositionCache();
  /**
   * LruCache counts each entry as size one by default, so the least recently used entry is evicted
   * once a 21st key arrives.
   */
  private final LruCache<String, LottieComposition> cache = new LruCache<>(MAX_SIZE);

  @VisibleForTesting CompositionCache() {}

  public static CompositionCache getInstance() {
    return INSTANCE;
  }

  @Nullable
  public LottieComposition get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void put(@Nullable String cacheKey, LottieComposition composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
