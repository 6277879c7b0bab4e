/*
 * Offers only back navigation from the period-change info screen, forwarded to the
 * NavigationActions that build stored.
 */
package com.evverel.sfc.navigation

interface PeriodChangeInfoDirections {
  companion object : PeriodChangeInfoDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }
  }

  fun navigateToBack()
}
