/*
 * Intents the landing screen sends to PublicLandingViewModel, one handler each.
 */
package com.evverel.sfc.feature.publiclanding

sealed interface PublicLandingIntent {
  data object VerifySessionIntent : PublicLandingIntent

  data object LoginIntent : PublicLandingIntent

  data object PassRequestIntent : PublicLandingIntent

}
