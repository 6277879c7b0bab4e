/*
 * Routes the extract detail screen's back and movement-detail actions through a NavigationActions
 * that build stores in the companion object. Until build runs, both calls silently do nothing.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf
import app.card2.Movement as Movements
import app.parcel.movementToParcel

interface ExtractDetailDirections {
    fun navigateToBack()
    fun navigateToMovementDetail(movement: Movements)

    companion object : ExtractDetailDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToMovementDetail(movement: Movements) {

            // The movement is parceled under the key MOVEMENT, so the receiver finds it only under
            // that exact key.
            navActions?.navigateToDetailMovementScreen(
                bundleOf(
                    "MOVEMENT" to movement.movementToParcel()
                )
            )
        }

    }

}
