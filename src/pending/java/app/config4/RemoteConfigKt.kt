package app.config4

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import settings.SettingsProvider
import remoteconfig.i

fun SettingsProvider.getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/**
 * Runs init on a new builder and returns what its c() produces.
 */
fun remoteConfigSettings(
  init: i.b_2.() -> Unit
): i {
  val builder = i.b_2()
  builder.init()
  return builder.c()
}
