/*
 * Describes a single navigation action, from the global position screen to the password login
 * screen, as a NavDirections value. Callers get it only through the companion factory, which fills
 * in defaults and wraps the four values in a private class. The navigation library then reads the
 * action id and the argument Bundle from it.
 */
package com.evverel.sfc.feature.globalposition

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.evverel.sfc.NavActionIds

class GlobalPositionFragmentDirections {
  private class PassLoginAction(
    private val password: String?,
    private val biometric: Boolean,
    private val fromFinancing: Boolean,
    private val uSfc: String?
  ) : NavDirections {
    public override val actionId: Int = NavActionIds.actionGlobalPositionFragmentToPassLoginFragment

    /**
     * A new Bundle is built on every read, and its keys must match the argument names the
     * destination expects; a null password or uSfc is stored as a null string.
     */
    public override val arguments: Bundle
      get() = Bundle().apply {
        this.putString("password", this@PassLoginAction.password)
        this.putBoolean("biometric", this@PassLoginAction.biometric)
        this.putBoolean("fromFinancing", this@PassLoginAction.fromFinancing)
        this.putString("uSfc", this@PassLoginAction.uSfc)
      }

    /**
     * All four values are compared, so two actions built with the same arguments are equal;
     * hashCode mixes the same fields with 31, and a null string counts as 0.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PassLoginAction) return false
      if (this.password != other.password) return false
      if (this.biometric != other.biometric) return false
      if (this.fromFinancing != other.fromFinancing) return false
      if (this.uSfc != other.uSfc) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = password?.hashCode() ?: 0
      result = 31 * result + biometric.hashCode()
      result = 31 * result + fromFinancing.hashCode()
      result = 31 * result + (uSfc?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionGlobalPositionFragmentToPassLoginFragment(password=${password}, " +
        "biometric=${biometric}, fromFinancing=${fromFinancing}, uSfc=${uSfc})"
  }

  public companion object {
    /**
     * Both strings default to "" rather than null; lint flags any call whose returned directions
     * are not used.
     */
    @CheckResult
    public fun actionToPassLoginFragment(
      password: String? = "",
      biometric: Boolean = false,
      fromFinancing: Boolean = false,
      uSfc: String? = "",
    ): NavDirections {
      return PassLoginAction(password, biometric, fromFinancing, uSfc)
    }
  }
}
