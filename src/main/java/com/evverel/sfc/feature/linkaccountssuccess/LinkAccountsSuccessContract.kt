/*
 * Intents and states of the screen shown after linking accounts. Only WebFlow carries data, a url
 * to open; every other state holds nothing, so it tells the screen only which step to show.
 */
package com.evverel.sfc.feature.linkaccountssuccess

sealed interface LinkAccountsSuccessIntent {
    data object ScreenViewed : LinkAccountsSuccessIntent
    data object CheckBiometricStatus : LinkAccountsSuccessIntent
    data object Continue : LinkAccountsSuccessIntent
    data object EnableBiometricLogin : LinkAccountsSuccessIntent
}

sealed interface LinkAccountsSuccessState {
    data object Initial : LinkAccountsSuccessState
    data class WebFlow(val url: String) : LinkAccountsSuccessState
    data object BiometricLoginOffer : LinkAccountsSuccessState
    data object Finished : LinkAccountsSuccessState
}
