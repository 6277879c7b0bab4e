/*
 * Maps password-login outcomes to screens: back, email validation, global position or link
 * accounts. Each method forwards to the NavigationActions stored by build without arguments, and
 * is skipped while no NavigationActions is set.
 */
package com.evverel.sfc.navigation

interface PassLoginDirections {
  companion object : PassLoginDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    override fun navigateToEmailValidationScreen() {
      navActions?.navigateToEmailValidationScreen()
    }

    override fun navigateToGlobalPosition() {
      navActions?.navigateToGlobalPositionScreen()
    }

    override fun navigateToLinkAccountsScreen() {
      navActions?.navigateToLinkAccountsScreen()
    }
  }

  fun navigateToBack()
  fun navigateToEmailValidationScreen()
  fun navigateToGlobalPosition()
  fun navigateToLinkAccountsScreen()
}
