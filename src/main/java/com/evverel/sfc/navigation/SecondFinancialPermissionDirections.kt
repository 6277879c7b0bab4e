/*
 * Maps the second financial permission screen's navigation requests onto a shared
 * NavigationActions held by the companion object, which serves as the interface's single
 * implementation.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

/**
 * İkinci mali izin ekranı yönlendirmeleri
 */
interface SecondFinancialPermissionDirections {
    fun navigateToRejectSecondFinancialPermissionBottomSheet()
    fun navigateToSecondFinancialPermissionError()
    fun navigateToBack()
    fun navigateToPassLoginScreen()
    fun navigateToFinancialPermissionPlusInfo(url:String)

    companion object : SecondFinancialPermissionDirections {

        // Null until build is called, so every navigation method does nothing before then; calling
        // build again replaces the target.
        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            this.navActions = navigationActions
        }

        // Reuses the general financial permission reject bottom sheet action rather than a route
        // specific to the second permission.
        override fun navigateToRejectSecondFinancialPermissionBottomSheet() {
            this.navActions?.navigateToRejectFinancialPermissionBottomSheet()
        }

        override fun navigateToBack() {
            this.navActions?.navigateToBack()
        }

        override fun navigateToSecondFinancialPermissionError() {
            this.navActions?.navigateToFinancialPermissionErrorScreen()
        }

        override fun navigateToPassLoginScreen() {
            this.navActions?.navigateToPassLoginScreen()
        }

        // Passes the address to the web view screen inside a bundle under the key URL.
        override fun navigateToFinancialPermissionPlusInfo(url: String) {
            this.navActions?.navigateToWebViewScreen(
                bundleOf("URL" to url)
            )
        }
    }
}
