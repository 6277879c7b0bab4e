package app.toggles

/**
 * Lists the one-off events the link-accounts screen reacts to; NavigateToSuccess is the only one.
 */
sealed interface LinkAccountsEffect {
    data object NavigateToSuccess : LinkAccountsEffect {
        /**
         * Gives the object a fixed readable name when it is printed or logged.
         */
        override fun toString(): String {
            return "NavigateToLinkAccountsSuccessScreen"
        }
    }
}
