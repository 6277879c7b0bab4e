/*
 * Builds the NavDirections that the club dashboard navigates with. Each factory in the companion
 * returns an object that holds one action id from R. Factories that take arguments also carry a
 * Bundle, and that Bundle is built again each time arguments is read. The argument keys are string
 * literals, and they must equal the argument names that the destinations read.
 */
package com.vellarix.crfmobile.club.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

/**
 * Written (the club graph's generated directions are missing), as HomeFragmentDirections: the
 * club dashboard's actions, on the action ids of res/values/ids_club.xml.
 */
class ClubFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same argument values are equal.
     */
    private data class ActionToSelnoraRecoveredFragment(val amountType: String) : NavDirections {
        override val actionId: Int = R.id.action_fragmentClubRedesign_to_selnoraRecoveredFragment

        /**
         * The getter builds a new Bundle on every read, so a caller that changes the returned
         * bundle does not change the directions.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("amountType", amountType) }
    }

    private data class ActionToSelnoraSendResultErrorFragment(val message: String) : NavDirections {
        override val actionId: Int = R.id.action_fragmentClubRedesign_to_selnoraSendResultErrorFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("message", message) }
    }

    private data class ActionToNotificationWebViewFragment(val fromClub: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_fragmentClub_to_notificationWebViewFragment

        override val arguments: Bundle
            get() = Bundle().apply { putBoolean("fromClub", fromClub) }
    }

    private data class ActionToGenericWebViewFragment(
        val urlToLoad: String?,
        val analyticsScreen: String?,
        val visibilityGoneNavView: Boolean,
        val toolbarName: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_fragmentClub_to_genericWebViewFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // Null strings are stored under their keys as null entries.
                putString("urlToLoad", urlToLoad)
                putString("analyticsScreen", analyticsScreen)
                putBoolean("visibilityGoneNavView", visibilityGoneNavView)
                putString("toolbarName", toolbarName)
            }
    }

    /**
     * The private constructor leaves these factories as the only way to get directions.
     */
    companion object {
        @CheckResult
        fun actionToSelnoraRecoveredFragment(amountType: String): NavDirections =
            ActionToSelnoraRecoveredFragment(amountType)

        @CheckResult
        fun actionToSelnoraSendResultErrorFragment(message: String): NavDirections =
            ActionToSelnoraSendResultErrorFragment(message)

        /**
         * Without an argument, fromClub is false.
         */
        @CheckResult
        fun actionToNotificationWebViewFragment(fromClub: Boolean = false): NavDirections =
            ActionToNotificationWebViewFragment(fromClub)

        /**
         * ActionOnlyNavDirections carries only the action id, with an empty bundle.
         */
        @CheckResult
        fun actionToDashboardCommunities(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentClub_to_dashboard_communities)

        /** The club information card: the club's savings page (the one club action left). */
        @CheckResult
        fun actionToClubInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_fragmentClub_to_myClubSavingFragment)

        @CheckResult
        fun actionToGenericWebViewFragment(
            urlToLoad: String?,
            analyticsScreen: String?,
            visibilityGoneNavView: Boolean,
            toolbarName: String?
        ): NavDirections = ActionToGenericWebViewFragment(urlToLoad, analyticsScreen, visibilityGoneNavView, toolbarName)
    }
}
