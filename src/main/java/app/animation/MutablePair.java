/*
 * Reusable two-value holder that compares equal to another MutablePair, or to an androidx Pair,
 * holding equal values in the same order.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.util.Pair;

/**
 * Mutable counterpart of {@link Pair}; both values are assigned through {@link #set}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class MutablePair<T> {
  @Nullable T first;
  @Nullable T second;

  public MutablePair() {
  }

  public void set(T first, T second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Any object of neither type, including null, is unequal.
   */
  @Override public boolean equals(Object o) {
    if (o instanceof MutablePair) {
      MutablePair<?> m = (MutablePair<?>) o;
      return objectsEqual(m.first, first) && objectsEqual(m.second, second);
    }
    if (!(o instanceof Pair)) {
      return false;
    }
    Pair<?, ?> p = (Pair<?, ?>) o;
    return objectsEqual(p.first, first) && objectsEqual(p.second, second);
  }

  /**
   * Two nulls match; null never equals a non-null value.
   */
  private static boolean objectsEqual(Object a, Object b) {
    return a == b || (a != null && a.equals(b));
  }

  @Override public int hashCode() {
    // XOR of both hashes with null counted as 0, so (a, b) and (b, a) hash alike and two equal
    // values hash to 0.
    return (first == null ? 0   : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override public String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
