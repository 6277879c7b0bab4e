/*
 * Forwards the first financial permission screen's choices to the NavigationActions held by the
 * companion object after build: the rejection sheet, the next permission step, the
 * extra-information page, the error screen, or back. Calls made before build are dropped by the
 * null-safe access.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface FirstFinancialPermissionDirections {
    fun navigateToRejectFinancialPermissionBottomSheet()
    fun navigateToSecondFinancialPermissionScreen()
    fun navigateToFinancialPermissionPlusInfo(url: String)
    fun navigateToFinancialPermissionError()
    fun navigateToBack()

    companion object : FirstFinancialPermissionDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        override fun navigateToRejectFinancialPermissionBottomSheet() {
            navActions?.navigateToRejectFinancialPermissionBottomSheet()
        }

        override fun navigateToSecondFinancialPermissionScreen() {
            navActions?.navigateToSecondFinancialPermission()
        }

        // The extra information opens in the generic web view, with the address under the same URL
        // key that ExtractsDirections.navigateToWebView uses.
        override fun navigateToFinancialPermissionPlusInfo(url: String) {
            navActions?.navigateToWebViewScreen(bundleOf("URL" to url))
        }

        override fun navigateToFinancialPermissionError() {
            navActions?.navigateToFinancialPermissionErrorScreen()
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }


    }
}
