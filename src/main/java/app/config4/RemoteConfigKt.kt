package app.config4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import remoteconfig.FirebaseRemoteConfigSettings

fun Firebase.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/**
 * Runs init on a new builder and returns what it builds.
 */
fun remoteConfigSettings(
  init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings {
  val builder = FirebaseRemoteConfigSettings.Builder()
  builder.init()
  return builder.build()
}
