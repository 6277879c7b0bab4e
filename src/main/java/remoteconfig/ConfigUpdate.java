/*
 * Immutable value naming which remote config keys changed; create returns a ConfigUpdateValue and
 * rejects a null set.
 */
package remoteconfig;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.Set;

@AutoValue
public abstract class ConfigUpdate {
  @NonNull
  public static ConfigUpdate create(@NonNull Set<String> paramSet) {
    return new ConfigUpdateValue(paramSet);
  }

  @NonNull
  public abstract Set<String> getUpdatedKeys();
}
