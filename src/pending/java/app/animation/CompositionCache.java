package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CompositionCache {

  private final static int MAX_SIZE = 20;
  private static final CompositionCache INSTANCE = new CompositionCache();
  private final LruCache<String, n0.i> cache = new LruCache<>(MAX_SIZE);

  @VisibleForTesting CompositionCache() {}

  public static CompositionCache getInstance() {
    return INSTANCE;
  }

  @Nullable
  public n0.i get(@Nullable String cacheKey) {
    if (cacheKey == null) {
      return null;
    }
    return cache.get(cacheKey);
  }

  public void put(@Nullable String cacheKey, n0.i composition) {
    if (cacheKey == null) {
      return;
    }
    cache.put(cacheKey, composition);
  }
}
