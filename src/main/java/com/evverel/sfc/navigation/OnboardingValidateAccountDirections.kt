/*
 * Lets the account-validation step go back or move on to the link-accounts success screen through
 * the NavigationActions stored by build. Both calls do nothing until build has run.
 */
package com.evverel.sfc.navigation

interface OnboardingValidateAccountDirections {
  companion object : OnboardingValidateAccountDirections {

    private var navActions: NavigationActions? = null

    fun build(navigationActions: NavigationActions) {
      navActions = navigationActions
    }

    override fun navigateToBack() {
      navActions?.navigateToBack()
    }

    override fun navigateToLinkAccountsSuccessScreen() {
      navActions?.navigateToLinkAccountsSuccessScreen()
    }
  }

  fun navigateToBack()
  fun navigateToLinkAccountsSuccessScreen()
}
