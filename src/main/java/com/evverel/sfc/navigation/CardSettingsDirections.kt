/*
 * Gives the card settings screen typed navigation calls. The calls are forwarded through a
 * companion object that implements the interface itself. Most calls pack a card id and the
 * previous screen's name into a Bundle and hand it to a shared NavigationActions. The PIN call
 * adds the card number and fidelity value. The web view call adds a fixed screen label and a flag
 * for showing a bottom sheet on back. build must be called first, because every call safely does
 * nothing while navActions is null.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface CardSettingsDirections {

    fun navigateToCyroNiaScreen(cardId: String, previousScreen: String)
    fun navigateToChangeMonthlyPaymentScreen(cardId: String, previousScreen: String)
    fun navigateToChangePaymentMethodScreen(cardId: String, previousScreen: String)
    fun navigateToGetCardPinScreen(cardId: String, cardNumber: String, fidelity: String, previousScreen: String)
    fun navigateToSchedulePurchasesInfoBottomSheet()
    fun navigateToSchedulePurchasesScreen(cardId: String, previousScreen: String)
    /**
     * This default lives only on the interface. The override cannot declare its own default and
     * inherits this one instead, so callers who leave out the flag get false.
     */
    fun navigateToWebView(url: String, cardId: String, showBottomSheetOnBack: Boolean = false)

    /****************************************************************************************
    companion object
     ****************************************************************************************/

    companion object : CardSettingsDirections {

        // One shared reference for the whole process. Each call to build replaces the previous
        // one.
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            this.navActions = navigationActions
        }

        override fun navigateToCyroNiaScreen(cardId: String, previousScreen: String) {
            navActions?.navigateToCyroNiaScreen(
                bundleOf(CARD_ID_KEY to cardId, PREVIOUS_SCREEN_KEY to previousScreen)
            )
        }

        override fun navigateToChangeMonthlyPaymentScreen(cardId: String, previousScreen: String) {
            navActions?.navigateToChangeMonthlyPaymentScreen(
                bundleOf(CARD_ID_KEY to cardId, PREVIOUS_SCREEN_KEY to previousScreen)
            )
        }

        override fun navigateToChangePaymentMethodScreen(cardId: String, previousScreen: String) {
            navActions?.navigateToChangePaymentMethodScreen(
                bundleOf(CARD_ID_KEY to cardId, PREVIOUS_SCREEN_KEY to previousScreen)
            )
        }

        // The four values are stored under separate keys, so the PIN screen has to read
        // CARD_ID_KEY, CARD_NUMBER_KEY, FIDELITY_KEY and PREVIOUS_SCREEN_KEY.
        override fun navigateToGetCardPinScreen(cardId: String, cardNumber: String, fidelity: String, previousScreen: String) {
            navActions?.navigateToGetCardPinScreen(
                bundleOf(
                    CARD_ID_KEY to cardId,
                    CARD_NUMBER_KEY to cardNumber,
                    FIDELITY_KEY to fidelity,
                    PREVIOUS_SCREEN_KEY to previousScreen
                )
            )
        }

        // No Bundle is passed, so the info bottom sheet gets no card context.
        override fun navigateToSchedulePurchasesInfoBottomSheet() {
            navActions?.navigateToSchedulePurchasesInfoBottomSheet()
        }

        override fun navigateToSchedulePurchasesScreen(cardId: String, previousScreen: String) {
            navActions?.navigateToSchedulePurchasesScreen(
                bundleOf(CARD_ID_KEY to cardId, PREVIOUS_SCREEN_KEY to previousScreen)
            )
        }

        // The previous screen label is fixed here rather than supplied by the caller. For example,
        // navigateToWebView(url, "42") sends URL, "Ajustes de tarjeta", card id "42" and false.
        override fun navigateToWebView(url: String, cardId: String, showBottomSheetOnBack: Boolean) {
            navActions?.navigateToWebViewScreen(
                bundleOf(
                    URL_KEY to url,
                    PREVIOUS_SCREEN_KEY to "Ajustes de tarjeta",
                    CARD_ID_KEY to cardId,
                    SHOW_BOTTOM_SHEET_ON_BACK to showBottomSheetOnBack
                )
            )
        }
    }
}
