/*
 * Offers only back navigation for personal information, and navigateToBack does nothing until
 * build has stored a NavigationActions.
 */
package com.evverel.sfc.navigation

interface PersonalInformationDirections {
  companion object : PersonalInformationDirections {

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
