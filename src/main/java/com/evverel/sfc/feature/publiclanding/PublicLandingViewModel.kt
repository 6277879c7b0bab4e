/*
 * Turns landing intents into PublicLandingState events on mutableEvents, each handler running in
 * its own viewModelScope coroutine. VerifySessionIntent loads the funnel URLs and the profile into
 * fields that later intents read. PassRequestIntent reuses the stored profile, so it sends an
 * empty name until a verify has finished. Failed use-case results become missing values through
 * getOrNull instead of error states.
 */
package com.evverel.sfc.feature.publiclanding

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.EventTracker
import analytics5.trackBusinessUnit
import app.convert.orTrue
import app.core.FeatureFlags
import app.core.FeatureKey
import app.cardfeature.FunnelUrlsProvider
import app.card2.FunnelsProductsUrls
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase
import app.payment2.UserProfile
import app.viewmodel.SharedFlowViewModel

class PublicLandingViewModel(
  private val getProfileUseCase: SuspendUseCase<Unit, UserProfile>,
  private val isFinancialTokenValidUseCase: SuspendUseCase<Unit, Unit>,
  private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
  private val saveFunnelsProductsUrlsUseCase: SuspendUseCase<Unit, String>,
  private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>,
  private val analyticManager: EventTracker
) : SharedFlowViewModel<PublicLandingIntent, PublicLandingState>() {

  /**
   * Set only by handleVerifySessionIntent; stays null before that or when the profile fetch fails.
   */
  private var profile: UserProfile? = null

  private fun handlePassRequestIntent(intent: PublicLandingIntent.PassRequestIntent) {
    viewModelScope.launch {
      // LoadingState goes out before NameState, so observers receive them in that order.
      mutableEvents.emit(PublicLandingState.LoadingState)
      mutableEvents.emit(PublicLandingState.NameState(profile?.name ?: ""))
    }
  }

  /**
   * Holds cached funnel URLs, not UI state; it is reset to defaults when the cache load fails.
   */
  private var state: FunnelsProductsUrls = FunnelsProductsUrls()

  private fun handleVerifySessionIntent(intent: PublicLandingIntent.VerifySessionIntent) {
    viewModelScope.launch {
      // The save result is only logged; a failure does not stop the rest of the flow.
      val saveProducts = saveFunnelsProductsUrlsUseCase.executeSuspend(Unit)
      saveProducts.getOrNull()?.let { Log.i("<<", "saveFunnelsProductsUrlsUseCase: $it") }
      state = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
        ?: FunnelsProductsUrls()
      profile = getProfileUseCase.executeSuspend(Unit).getOrNull()
      // integrated is true only when financialPreference exists and isFinancialIntegrated is true;
      // a null anywhere gives false.
      mutableEvents.emit(
        PublicLandingState.IntegrationState(integrated = profile?.financialPreference?.isFinancialIntegrated == true)
      )
      val featureFlags = getFeatureFlagUseCase.executeSuspend(Unit)
      // With the web flow enabled the landing page is shown without checking the financial token
      if (featureFlags.getOrNull()?.isEnabled(FeatureKey.SFC_WEB_FLOW).orTrue()) {
        mutableEvents.emit(
          PublicLandingState.LoadedState(
            userId = profile?.id ?: "",
            publicLandingUrl = state.publicLandingUrl
          )
        )
        // Ends only this coroutine, so the token check and GlobalPositionState are skipped.
        return@launch
      }
      val isValidTokenResult = isFinancialTokenValidUseCase.executeSuspend(Unit)
      // On success the screen moves to GlobalPositionState and business-unit analytics are sent;
      // on any failure it shows the same LoadedState as the web-flow path.
      if (isValidTokenResult.isSuccess) {
        mutableEvents.emit(PublicLandingState.GlobalPositionState)
        analyticManager.dispatch(trackBusinessUnit())
      } else {
        mutableEvents.emit(
          PublicLandingState.LoadedState(
            userId = profile?.id ?: "",
            publicLandingUrl = state.publicLandingUrl
          )
        )
      }
    }
  }

  /**
   * The three checks cover the three intent types, so exactly one handler runs for each intent.
   */
  override fun onIntent(intent: PublicLandingIntent) {
    if (intent is PublicLandingIntent.VerifySessionIntent) {
      handleVerifySessionIntent(intent)
    }
    if (intent is PublicLandingIntent.LoginIntent) {
      handleLoginIntent(intent)
    }
    if (intent is PublicLandingIntent.PassRequestIntent) {
      handlePassRequestIntent(intent)
    }

  }

  private fun handleLoginIntent(intent: PublicLandingIntent.LoginIntent) {
    viewModelScope.launch { mutableEvents.emit(PublicLandingState.LoginState) }
  }

}
