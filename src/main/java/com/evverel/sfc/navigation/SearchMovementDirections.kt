/*
 * Lets the movement search screen go back, either plainly or with the chosen Filter as a result,
 * through a NavigationActions stored by build. Every call is a no-op until build has run.
 */
package com.evverel.sfc.navigation

import app.card2.Filter
import app.parcel.filterToParcel

interface SearchMovementDirections {

    fun navigateToBack()

    fun navigateToBackWithResult(filters: Filter)

    companion object : SearchMovementDirections {

        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToBackWithResult(filters: Filter) {
            // The Filter is turned into a parcel and sent under SEARCH_MOVEMENT_RESULT toward
            // Destination.MovementList, with inclusive set to false.
            navActions?.navigateToBackWithResult(
                key = SEARCH_MOVEMENT_RESULT,
                result = filters.filterToParcel(),
                destination = Destination.MovementList,
                inclusive = false
            )
        }
    }
}
