/*
 * Builds the navigation directions from the validation screen to password login, packing four
 * values into a Bundle under fixed keys. The private constructor leaves actionToPassLogin as the
 * way to create them.
 */
package com.evverel.sfc.feature.login.validateaccount

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections

class ValidateAccountFragmentDirections private constructor() {
  private data class ActionValidateAccountFragmentToPassLoginFragment(
    public val password: String?,
    public val biometric: Boolean,
    public val fromFinancing: Boolean,
    public val uSfc: String?
  ) : NavDirections {
    public override val actionId: Int = com.evverel.sfc.NavActionIds.actionValidateAccountFragmentToPassLoginFragment

    /**
     * A new Bundle is built on each read. The keys must match the argument names the destination
     * reads.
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
    /**
     * Omitted strings default to "" and flags to false, but an explicit null password stays null,
     * as with args.password.
     */
    @CheckResult
    public fun actionToPassLogin(
      password: String? = "",
      biometric: Boolean = false,
      fromFinancing: Boolean = false,
      uSfc: String? = "",
    ): NavDirections = ActionValidateAccountFragmentToPassLoginFragment(password, biometric, fromFinancing, uSfc)
  }
}
