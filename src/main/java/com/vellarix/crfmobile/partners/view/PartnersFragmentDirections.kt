/*
 * Builds the navigation actions that leave the partners screen, and the companion factories are
 * the only way to create them. Each factory returns a private NavDirections that pairs one action
 * id with a Bundle of its arguments. Each action compares and hashes by its argument values, so
 * two actions built from equal inputs are equal.
 */
package com.vellarix.crfmobile.partners.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class PartnersFragmentDirections private constructor() {
  companion object {
    /**
     * CheckResult flags calls whose returned directions are discarded, since creating them does
     * not navigate.
     */
    @CheckResult
    fun toSteps(urlToLoad: String?): NavDirections = ToStepsAction(urlToLoad)

    /**
     * The defaults give visibilityGoneNavView false and toolbarName an empty string, not null.
     */
    @CheckResult
    fun toGenericWebView(
      urlToLoad: String?,
      analyticsScreen: String?,
      visibilityGoneNavView: Boolean = false,
      toolbarName: String? = ""
    ): NavDirections = ToGenericWebViewAction(urlToLoad, analyticsScreen, visibilityGoneNavView, toolbarName)
  }

  private class ToStepsAction(
    private val urlToLoad: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_partnersFragment3_to_stepsFragment2

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. The key must match the destination's argument name,
        // and a null URL is stored as a null string.
        val result = Bundle()
        result.putString("urlToLoad", this.urlToLoad)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToStepsAction) return false
      if (urlToLoad != other.urlToLoad) return false
      return true
    }

    override fun hashCode(): Int {
      var result = urlToLoad?.hashCode()?:0
      return result
    }

    override fun toString(): String =
        "ActionPartnersFragment3ToStepsFragment2(urlToLoad=" + urlToLoad + ")"
  }

  private class ToGenericWebViewAction(
    private val urlToLoad: String?,
    private val analyticsScreen: String?,
    private val visibilityGoneNavView: Boolean,
    private val toolbarName: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_partnersFragment3_to_genericWebViewFragment4

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlToLoad", this.urlToLoad)
        result.putString("analyticsScreen", this.analyticsScreen)
        // Stored as a real boolean, unlike the other three values, which may be null strings.
        result.putBoolean("visibilityGoneNavView", this.visibilityGoneNavView)
        result.putString("toolbarName", this.toolbarName)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToGenericWebViewAction) return false
      if (urlToLoad != other.urlToLoad) return false
      if (analyticsScreen != other.analyticsScreen) return false
      if (visibilityGoneNavView != other.visibilityGoneNavView) return false
      if (toolbarName != other.toolbarName) return false
      return true
    }

    override fun hashCode(): Int {
      var result = urlToLoad?.hashCode()?:0
      result = 31 * result + (analyticsScreen?.hashCode()?:0)
      // Boolean.hashCode is 1237 for false, so with all strings null and the flag false the hash
      // ends as 31 * 1237 + 0 = 38347.
      result = 31 * result + visibilityGoneNavView.hashCode()
      result = 31 * result + (toolbarName?.hashCode()?:0)
      return result
    }

    override fun toString(): String =
        "ActionPartnersFragment3ToGenericWebViewFragment4(urlToLoad=" + urlToLoad +
        ", " + "analyticsScreen=" + analyticsScreen + ", " + "visibilityGoneNavView=" +
        visibilityGoneNavView + ", " + "toolbarName=" + toolbarName + ")"
  }
}
