package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

import app.animation.e;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathResolver {
  <T> void addValueCallback(T property, @Nullable c1.c<T> callback);

  void resolveKeyPath(e keyPath, int depth, List<e> fullyResolvedKeyPaths, e
      currentPartialKeyPath);
}
