package app.config4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.Firebase
import remoteconfig.FirebaseRemoteConfigSettings as i

fun Firebase.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/**
 * Runs init on a new builder and returns what it builds.
 */
fun remoteConfigSettings(
  init: i.Builder.() -> Unit
): i {
  val builder = i.Builder()
  builder.init()
  return builder.build()
}
