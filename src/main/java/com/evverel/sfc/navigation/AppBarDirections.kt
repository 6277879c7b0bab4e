/*
 * Gives app-bar screens navigation calls that take typed values, such as a card id, a screen name
 * or a Card. The companion object implements the interface itself. It turns each call into a
 * Bundle, using keys from BundleKeys, and passes it to a shared NavigationActions. build must run
 * first: until then, every call is silently ignored through the safe call.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Card
import app.parcel.cardToParcel

interface AppBarDirections {
    fun navigateToContact()
    fun navigateToLegalDocumentationScreen()
    fun navigateToNotificationsSettings(cardId: String)
    fun navigateToPersonalInformationScreen(previousScreen: String)
    fun navigateToUrgentOperationsScreen(card: Card)

    /****************************************************************************************
    companion object
     ****************************************************************************************/

    companion object : AppBarDirections {
        // This is process-wide state held by the companion, so the most recent build call replaces
        // any earlier NavigationActions.
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            this.navActions = navigationActions
        }

        override fun navigateToContact() {
            navActions?.navigateToContactScreen()
        }

        override fun navigateToLegalDocumentationScreen() {
            navActions?.navigateToLegalDocumentationScreen()
        }

        override fun navigateToNotificationsSettings(cardId: String) {
            navActions?.navigateToNotificationsSettingsScreen(
                bundleOf(CARD_ID_KEY to cardId)
            )
        }

        override fun navigateToPersonalInformationScreen(previousScreen: String) {
            navActions?.navigateToPersonalInformationScreen(
                bundleOf(PREVIOUS_SCREEN_KEY to previousScreen)
            )
        }

        // Before bundling, the Card is converted with cardToParcel, so the receiving screen reads
        // a parcel stored under CARD_KEY rather than the Card object.
        override fun navigateToUrgentOperationsScreen(card: Card) {
            navActions?.navigateToUrgentOperationsScreen(
                bundleOf(CARD_KEY to card.cardToParcel())
            )
        }
    }
}
