/*
 * Sealed set of actions that toHomeAction produces from web page messages; the data objects
 * override toString with fixed names.
 */
package com.vellarix.crfmobile.home.view

internal sealed interface HomeAction {
    data object ShowContingencyError : HomeAction {
        override fun toString(): String = "ShowContingencyError"
    }

    data object RefreshCart : HomeAction {
        override fun toString(): String = "RefreshCart"
    }

    data class OpenExternalUrl(val url: String) : HomeAction
    data class CompleteCheckout(val orderDetails: String) : HomeAction
    data class TrackFirebase(val eventName: String, val parametersJson: String) : HomeAction
    data class SetFullHeader(val show: Boolean) : HomeAction
    /**
     * NoAction prints "None" rather than its own name, unlike the other objects.
     */
    data object NoAction : HomeAction {
        override fun toString(): String = "None"
    }
}
