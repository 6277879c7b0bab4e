/*
 * Routes the receipt search screen's back navigation through the companion object, which
 * implements the interface itself and forwards each call to a NavigationActions supplied once by
 * build.
 */
package com.evverel.sfc.navigation

import app.card2.Filter as Filter2
import app.parcel.filterToParcel

/**
 * Fiş arama ekranı yönlendirmeleri
 */
interface SearchReceiptsDirections {
    fun navigateToBack()
    fun navigateToBackWithResult(filters: Filter2)

    companion object : SearchReceiptsDirections {

        // Stays null until build runs, so until then both navigation calls silently do nothing.
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            this.navActions = navigationActions
        }

        override fun navigateToBack() {
            this.navActions?.navigateToBack()
        }

        // Sends the filters back as a parcel under the key SEARCH_RECEIPT_RESULT, aimed at
        // ReceiptsScreen with inclusive false.
        override fun navigateToBackWithResult(filters: Filter2) {
            this.navActions?.navigateToBackWithResult(
                key = "SEARCH_RECEIPT_RESULT",
                result = filters.filterToParcel(),
                destination = Destination.ReceiptsScreen,
                inclusive = false
            )
        }
    }
}
