/*
 * Defines the screen states as a sealed interface, so a when over ScreenState must cover Initial,
 * Loading, ServiceUnavailable and TooManyAttempts.
 */
package app.state2

sealed interface ScreenState {

    data object Initial : ScreenState {
        override fun toString(): String {
            return "InitialState"
        }
    }

    /**
     * Carries a flag; two Loading values are equal whenever their flags match, e.g. Loading(true)
     * equals another Loading(true).
     */
    class Loading(val state: Boolean) : ScreenState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loading) return false

            return state == other.state
        }

        override fun hashCode(): Int {
            return state.hashCode()
        }

        override fun toString(): String {
            return "LoadingState(state=$state)"
        }
    }

    data object ServiceUnavailable : ScreenState {
        override fun toString(): String {
            return "ServiceNotAvailableState"
        }
    }

    data object TooManyAttempts : ScreenState {
        override fun toString(): String {
            return "TooManyAttemptsErrorState"
        }
    }
}
