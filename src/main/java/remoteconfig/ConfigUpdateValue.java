/*
 * Concrete ConfigUpdate that keeps the key set exactly as passed, so later changes to the caller's
 * set show through; equality and hashing depend only on that set.
 */
package remoteconfig;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.Set;

final class ConfigUpdateValue extends ConfigUpdate {
  private final Set<String> updatedKeys;

  ConfigUpdateValue(Set<String> paramSet) {
    Objects.requireNonNull(paramSet, "Null updatedKeys");
    this.updatedKeys = paramSet;
  }

  @Override
  public boolean equals(Object paramObject) {
    // Equal to any ConfigUpdate with an equal key set, not only to instances of this class.
    return this == paramObject ? true : (paramObject instanceof ConfigUpdate) ? this.updatedKeys.equals(((ConfigUpdate)paramObject).getUpdatedKeys()) : false;
  }

  @Override
  @NonNull
  public Set<String> getUpdatedKeys() {
    return this.updatedKeys;
  }

  @Override
  public int hashCode() {
    return this.updatedKeys.hashCode() ^ 0xF4243;
  }

  @Override
  public String toString() {
    return "ConfigUpdate{updatedKeys=" + this.updatedKeys + "}";
  }
}
