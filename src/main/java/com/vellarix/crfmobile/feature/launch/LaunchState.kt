package com.vellarix.crfmobile.feature.launch

/**
 * UI state for the launch (splash) flow.
 */
sealed interface LaunchState {
    /**
     * Initial state, before launch work completes.
     */
    object Idle : LaunchState

    object Ready : LaunchState
}
