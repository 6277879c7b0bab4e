/*
 * A single start intent and the two connection states, connected or disconnected.
 */
package com.evverel.core.feature.networkmonitoring

sealed interface NetworkIntent {
    /** Starts following the connection. */
    object StartMonitoring : NetworkIntent
}

sealed interface NetworkState {
    object Connected : NetworkState
    object Disconnected : NetworkState
}
