/*
 * Closed set of states for the public landing flow: object states are singletons, while the
 * classes carry data such as an integration flag, a name, or a user id with its URL.
 */
package com.evverel.sfc.feature.publiclanding

sealed interface PublicLandingState {
    data object LoginState: PublicLandingState
    data object GlobalPositionState: PublicLandingState
    /**
     * As a plain class, each InitialState instance equals only itself, unlike the data objects.
     */
    class InitialState: PublicLandingState
    class ErrorState: PublicLandingState {
        val errorMessage: String
            get() = throw NullPointerException()
    }
    class IdleState: PublicLandingState
    data object LoadingState: PublicLandingState
    class IntegrationState(val integrated: Boolean): PublicLandingState
    class NameState(val name: String): PublicLandingState
    class LoadedState(val userId: String, val publicLandingUrl: String): PublicLandingState
}
