/*
 * Builds the navigation directions that leave the welcome bottom sheet. The companion object is
 * the only entry point, because the constructor is private. It offers an action with no arguments
 * and a typed action to the password login screen that packs its four values into a Bundle.
 */
package com.evverel.sfc.feature.publiclanding

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.evverel.sfc.NavActionIds

public class WelcomeBottomSheetDialogDirections private constructor() {
  /**
   * Each default here matches a default in toPassLoginFragment, so leaving out an argument gives
   * the same value on both paths.
   */
  private data class ActionWelcomeBottomSheetDialogToPassLoginFragment(
    public val password: String? = "",
    public val biometric: Boolean = false,
    public val fromFinancing: Boolean = false,
    public val uSfc: String? = "",
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.actionWelcomeBottomSheetDialogToPassLoginFragment

    /**
     * A new Bundle is built on every read. The key strings must match the argument names the
     * destination reads. A null password or uSfc is stored as null rather than being left out.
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

  public companion object {
    @CheckResult
    public fun actionWithoutArguments(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionWelcomeBottomSheetDialog)

    @CheckResult
    public fun toPassLoginFragment(
      password: String? = "",
      biometric: Boolean = false,
      fromFinancing: Boolean = false,
      uSfc: String? = "",
    ): NavDirections = ActionWelcomeBottomSheetDialogToPassLoginFragment(password, biometric,
        fromFinancing, uSfc)
  }
}
