package com.vellarix.crfmobile.home.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.vellarix.crfmobile.R
import app.nav.Destination as Destination2
import app.screens2.HeaderDestination
import app.screens2.LayoutMode

/**
 * Owns the mutable header/navigation state.
 *
 * - `destinationId` keeps the currently visible destination id, used to decide which header
 *   variant applies and whether the bottom bar is visible.
 * - `destinationTitle` is the screen title shown by the header.
 * - `headerDestination` distinguishes Store vs OnlineShopping layouts while Home is shown.
 * - `onlineShoppingVisits` counts switches to OnlineShopping while Home is shown.
 * - `isFullHeaderVisible` selects the expanded or compact layout for OnlineShopping and, there,
 *   whether the bottom bar is visible.
 */
internal class HomeHeaderState(
    initialDestinationId: Int?,
    initialDestinationTitle: String?,
    initialHeaderDestination: HeaderDestination
) {
    var destinationId by mutableStateOf(initialDestinationId)
        private set
    /**
     * Null titles become an empty string, so the header never holds null.
     */
    var destinationTitle by mutableStateOf(initialDestinationTitle.orEmpty())
        private set
    var headerDestination by mutableStateOf(initialHeaderDestination)
        private set
    var onlineShoppingVisits by mutableStateOf(0)
        private set
    var isFullHeaderVisible by mutableStateOf(true)
        private set

    /**
     * Holds no value until some caller sets it; nothing here reads it.
     */
    private val pendingHeaderState = mutableStateOf<Any?>(null)

    /**
     * More always shows the Store header; Home shows it only while the header destination is
     * Store.
     */
    fun isStoreHeaderVisible(): Boolean = isMoreFragment() || (isHomeFragment() && headerDestination == HeaderDestination.Store)

    /**
     * On Home the target follows the header: Store maps to Home, OnlineShopping to Buy; elsewhere
     * the current tab decides.
     */
    fun getBottomNavTarget(): Destination2 =
        if (isHomeFragment()) {
            when (headerDestination) {
                HeaderDestination.Store -> Destination2.Home
                HeaderDestination.OnlineShopping -> Destination2.Buy
            }
        } else {
            currentTab.bottomDestination
        }

    val currentTab: OptionGroup
        get() = destinationFor(destinationId)

    /**
     * Compact only when OnlineShopping is active and the full header was turned off; every other
     * case stays Expanded.
     */
    val navigationLayout: LayoutMode
        get() =
            if (headerDestination == HeaderDestination.OnlineShopping && !isFullHeaderVisible) {
                LayoutMode.Compact
            } else {
                LayoutMode.Expanded
            }

    /**
     * Order matters: My Account hides the bar first, other non-Home screens show it unless their
     * tab is Other, and Home in OnlineShopping follows the full-header flag.
     */
    val bottomBarVisible: Boolean
        get() =
            when {
                isMyAccountFragment() -> false
                !isHomeFragment() -> currentTab != OptionGroup.Other
                headerDestination == HeaderDestination.OnlineShopping -> isFullHeaderVisible
                else -> true
            }

    fun isHomeOrMoreFragment(): Boolean = isHomeFragment() || isMoreFragment()

    fun isHomeFragment(): Boolean = destinationId == R.id.homeFragment

    fun isMoreFragment(): Boolean = destinationId == R.id.moreFragment

    fun isMyAccountFragment(): Boolean = destinationId == R.id.myAccountFragment

    fun onDestinationChanged(
        destinationId: Int,
        title: String?
    ) {
        this.destinationId = destinationId
        this.destinationTitle = title.orEmpty()

        // Leaving Home resets the header to Store, so a later return to Home starts on Store
        // rather than OnlineShopping.
        if (!isHomeFragment()) {
            this.headerDestination = HeaderDestination.Store
        }
    }

    /**
     * Applies explicit Store/OnlineShopping header changes.
     *
     * Ignored unless Home is the current destination.
     *
     * Both destinations reset the header to its full (expanded) layout.
     */
    fun onHeaderDestinationChanged(destination: HeaderDestination) {
        // Header changes arriving while another screen is visible are dropped, so they cannot leak
        // into that screen.
        if (!isHomeFragment()) {
            return
        }

        // Counts only a switch into OnlineShopping; repeating OnlineShopping while already on it
        // leaves the counter unchanged.
        if (destination == HeaderDestination.OnlineShopping && headerDestination != destination) {
            this.onlineShoppingVisits += 1
        }

        this.headerDestination = destination
        this.isFullHeaderVisible = true // So, the next time OnlineShopping would not be shown in the Compact mode
    }

    fun updateTitle(title: String) {
        destinationTitle = title
    }

    /**
     * Sets whether the full header is shown.
     *
     * This method never touches headerDestination.
     */
    fun updateFullHeader(showFullHeader: Boolean) {
        isFullHeaderVisible = showFullHeader
    }
}
