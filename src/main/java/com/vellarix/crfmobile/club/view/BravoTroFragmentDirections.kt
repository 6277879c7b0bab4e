/*
 * Builds the navigation directions for leaving the club screen. Each companion function returns a
 * NavDirections that pairs an action id with an arguments Bundle. Actions without arguments use
 * ActionOnlyNavDirections; the rest use private data classes whose getter builds a new Bundle on
 * every read. The string keys in those bundles must match the argument names that each destination
 * reads, and @CheckResult flags any call whose result is dropped without navigating.
 */
package com.vellarix.crfmobile.club.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class BravoTroFragmentDirections private constructor() {
  /**
   * As a data class it compares equal to another direction with the same three values.
   */
  private data class ActionFragmentClubToNotificationWebViewFragment(
    public val urlToLoad: String?,
    public val isGaming: Boolean,
    public val toolbarName: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentClub_to_notificationWebViewFragment

    override val arguments: Bundle
      get() {
        // A new Bundle on every read means changes a caller makes to one result never appear in
        // later reads.
        val result = Bundle()
        result.putString("urlToLoad", this.urlToLoad)
        result.putBoolean("isGaming", this.isGaming)
        result.putString("toolbarName", this.toolbarName)
        return result
      }
  }

  private data class ActionFragmentClubToGenericWebViewFragment(
    public val urlToLoad: String?,
    public val analyticsScreen: String?,
    public val visibilityGoneNavView: Boolean,
    public val toolbarName: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentClub_to_genericWebViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlToLoad", this.urlToLoad)
        result.putString("analyticsScreen", this.analyticsScreen)
        result.putBoolean("visibilityGoneNavView", this.visibilityGoneNavView)
        result.putString("toolbarName", this.toolbarName)
        return result
      }
  }

  private data class ActionFragmentClubRedesignToSelnoraSendResultErrorFragment(
    public val CHEQUEZUMSENDERRORCODE: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentClubRedesign_to_selnoraSendResultErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The Bundle key differs from the property name; the destination has to read it as
        // SELNORA_SEND_ERROR_CODE.
        result.putString("SELNORA_SEND_ERROR_CODE", this.CHEQUEZUMSENDERRORCODE)
        return result
      }
  }

  private data class ActionFragmentClubRedesignToSelnoraRecoveredFragment(
    public val amountType: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_fragmentClubRedesign_to_selnoraRecoveredFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key is snake_case, amount_type, although the property is amountType.
        result.putString("amount_type", this.amountType)
        return result
      }
  }

  public companion object {
    @CheckResult
    public fun actionToDashboardCommunities(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentClub_to_dashboard_communities)

    @CheckResult
    public fun actionToMyClubSavingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentClub_to_myClubSavingFragment)

    @CheckResult
    public
        /**
         * Every argument has a default (empty strings and false), so the call works with no
         * arguments.
         */
        fun actionToNotificationWebViewFragment(urlToLoad: String? = "", isGaming: Boolean = false,
        toolbarName: String? = ""): NavDirections = ActionFragmentClubToNotificationWebViewFragment(urlToLoad,
        isGaming, toolbarName)

    @CheckResult
    public
        /**
         * Unlike the notification variant, this one has no defaults, so all four values must be
         * passed.
         */
        fun actionToGenericWebViewFragment(urlToLoad: String?, analyticsScreen: String?,
        visibilityGoneNavView: Boolean, toolbarName: String?): NavDirections =
        ActionFragmentClubToGenericWebViewFragment(urlToLoad, analyticsScreen, visibilityGoneNavView,
        toolbarName)

    @CheckResult
    public
        /**
         * The error code must be non-null; it is the only non-null String parameter in this class.
         */
        fun actionToSelnoraSendResultErrorFragment(CHEQUEZUMSENDERRORCODE: String):
        NavDirections = ActionFragmentClubRedesignToSelnoraSendResultErrorFragment(CHEQUEZUMSENDERRORCODE)

    @CheckResult
    public fun actionToSelnoraRecoveredFragment(amountType: String?): NavDirections =
        ActionFragmentClubRedesignToSelnoraRecoveredFragment(amountType)
  }
}
