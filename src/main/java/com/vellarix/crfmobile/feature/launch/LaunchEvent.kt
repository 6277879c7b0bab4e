/*
 * Defines the closed set of one-way signals the launch screen sends to its host: navigation,
 * dialogs, retry, store and exit.
 */
package com.vellarix.crfmobile.feature.launch

import androidx.annotation.StringRes

/**
 * Actions the launch screen emits to its host.
 */
sealed interface LaunchEvent {
    object Retry : LaunchEvent

    object NavigateToHome : LaunchEvent

    object NavigateToLogin : LaunchEvent

    object NavigateToOnboarding : LaunchEvent

    /**
     * This is a class rather than an object, so each instance is distinct.
     */
    class ShowUpdateRequired : LaunchEvent

    object NavigateToMaintenance : LaunchEvent

    object ShowPrivacyConsent : LaunchEvent

    /**
     * Carries a string resource id, not the text itself.
     */
    class ShowMessage(@StringRes val message: Int) : LaunchEvent

    object CloseApp : LaunchEvent

    object OpenStore : LaunchEvent
}
