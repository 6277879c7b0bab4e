/*
 * Builds the navigation directions the public landing screen hands to the Navigation component.
 * Each companion factory returns a NavDirections whose actionId picks the destination and whose
 * arguments Bundle carries the values. The two private data classes fill their Bundle from their
 * properties; the other factories wrap a bare action id or delegate to AppNavDirections. The
 * private constructor leaves the companion as the only way in.
 */
package com.evverel.sfc.feature.publiclanding

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evverel.sfc.AppNavDirections
import com.evverel.sfc.NavActionIds

class PublicLandingDirections private constructor() {
  /**
   * Bundle keys here must match the argument names the pass login destination reads.
   */
  private data class ActionPublicLandingFragmentToPassLoginFragment(
    public val password: String?,
    public val biometric: Boolean,
    public val fromFinancing: Boolean,
    public val uSfc: String?,
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.actionPublicLandingFragmentToPassLoginFragment

    /**
     * The getter builds a new Bundle on every read, so changing a returned Bundle leaves this
     * object untouched.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("password", this.password)
        result.putBoolean("biometric", this.biometric)
        result.putBoolean("fromFinancing", this.fromFinancing)
        result.putString("uSfc", this.uSfc)
        return result
      }
  }

  /**
   * A null url or uSfc is written into the Bundle as null.
   */
  private data class ActionPublicLandingFragmentToSfcWebViewFragment(
    public val url: String?,
    public val uSfc: String?,
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.actionPublicLandingFragmentToSfcWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("uSfc", this.uSfc)
        return result
      }
  }

  public companion object {
    /**
     * buttonName, null included, goes unchanged to AppNavDirections.globalAction.
     */
    @CheckResult
    public fun fromButtonName(buttonName: String?): NavDirections = AppNavDirections.globalAction(buttonName)

    @CheckResult
    public fun fromDefaultButton(): NavDirections = AppNavDirections.globalDefaultAction()

    @CheckResult
    public fun openDefault(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionOpenDefault)

    /**
     * With no arguments, password and uSfc are "" and both flags are false.
     */
    @CheckResult
    public fun passLoginDirections(
      password: String? = "",
      biometric: Boolean = false,
      fromFinancing: Boolean = false,
      uSfc: String? = "",
    ): NavDirections =
        ActionPublicLandingFragmentToPassLoginFragment(password, biometric, fromFinancing, uSfc)

    /**
     * uSfc defaults to the text "false", stored with putString, not as a Boolean.
     */
    @CheckResult
    public fun sfcWebViewDirections(url: String?, uSfc: String? = "false"): NavDirections =
        ActionPublicLandingFragmentToSfcWebViewFragment(url, uSfc)

    @CheckResult
    public fun openRequestPass(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionOpenRequestPass)

  }
}
