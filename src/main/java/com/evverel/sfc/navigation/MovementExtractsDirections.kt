/*
 * Holds only a NavigationActions reference that build sets; the interface declares no navigation
 * methods.
 */
package com.evverel.sfc.navigation

interface MovementExtractsDirections {
  companion object : MovementExtractsDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }
  }
}
