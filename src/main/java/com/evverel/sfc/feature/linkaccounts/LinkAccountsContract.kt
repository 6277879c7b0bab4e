/*
 * The link accounts screen's contract: one intent, Start, and two states without data.
 */
package com.evverel.sfc.feature.linkaccounts

sealed interface LinkAccountsIntent {
    data object Start : LinkAccountsIntent
}

sealed interface LinkAccountsState {
    data object Initial : LinkAccountsState
    data object Started : LinkAccountsState
}
