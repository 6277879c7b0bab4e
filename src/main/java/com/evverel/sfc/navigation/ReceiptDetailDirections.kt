/*
 * Lets the receipt detail screen go back, return a filter to the movement list, or open a
 * movement's detail, using the NavigationActions stored by build.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Filter as Filter2
import app.card2.Movement
import app.parcel.filterToParcel
import app.parcel.movementToParcel

interface ReceiptDetailDirections {
  companion object : ReceiptDetailDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    override fun navigateToBackWithResult(filters: Filter2) {
      // Hands back the filter converted by filterToParcel under SEARCH_MOVEMENT_RESULT and passes
      // Destination.MovementList. MovementListDirections registers its callbacks under that same
      // key.
      navActions?.navigateToBackWithResult(
        "SEARCH_MOVEMENT_RESULT",
        filters.filterToParcel(),
        Destination.MovementList,
        false,
      )
    }

    override fun navigateToMovementReceiptDetail(movement: Movement) {
      navActions?.navigateToDetailMovementScreen(
        bundleOf(
          "MOVEMENT" to movement.movementToParcel(),
        ),
      )
    }
  }

  fun navigateToBack()
  fun navigateToBackWithResult(filters: Filter2)
  fun navigateToMovementReceiptDetail(movement: Movement)
}
