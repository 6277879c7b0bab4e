/*
 * Contract with two operations: attaching a possibly null value callback to a property of type T,
 * and resolving a KeyPath at a given depth into a caller-supplied list.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface KeyPathResolver {
  <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);

  void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> fullyResolvedKeyPaths, KeyPath
      currentPartialKeyPath);
}
