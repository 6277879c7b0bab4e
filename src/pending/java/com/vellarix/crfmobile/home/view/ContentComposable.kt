/*
 * Builds the home header in Compose from the activity's header height, top inset and navigation
 * state. Every header callback ends in an activity call. The cart action goes through a local
 * helper that logs analytics first.
 */
package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.Composable
import analytics2.MallAnalytics

class ContentComposable(
    private val activity: HomeActivity
) {

    /**
     * Records the cart click in MallAnalytics before the cart opens.
     */
    private fun onHomeScreenAction(activity: HomeActivity) {
        MallAnalytics.trackCartClick()
        activity.openCart()
    }

    @Composable
    fun HomeContent() {
        val headerHeight = activity.getHeaderHeight()
        val topInset = activity.getHeaderTopInset()
        val state = activity.modularHomeNavigationState
        // A null destinationTitle reaches HeaderContent as an empty string.
        val title = state.destinationTitle
        HeaderContent(
            state = state,
            topInset = topInset,
            headerHeight = headerHeight,
            title = title ?: "",
            onDestinationSelected = activity::onHomeHeaderDestinationSelected,
            onMyAccount = activity::goToMyAccount,
            onHomeScreenAction = { onHomeScreenAction(activity) },
            onOnlineShoppingBackClick = activity::onOnlineShoppingBackClick,
            onBackPressed = activity::handleOnBackPressed
        )
    }
}
