/*
 * Callback pair: onUpdate receives the changed keys as a ConfigUpdate, and onError receives the
 * FirebaseRemoteConfigException raised.
 */
package remoteconfig;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
  void onError(FirebaseRemoteConfigException paramFirebaseRemoteConfigException);

  void onUpdate(@NonNull ConfigUpdate paramConfigUpdate);
}
