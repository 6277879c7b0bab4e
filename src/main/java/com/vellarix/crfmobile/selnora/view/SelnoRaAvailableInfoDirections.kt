/*
 * Builds the navigation actions that leave the available-info screen. Each private data class
 * pairs one fixed action id with a Bundle holding one string argument. The companion factories are
 * the only way to create these classes, and they return them as plain NavDirections. Callers
 * therefore pass the result to navigation without seeing the concrete type.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class SelnoRaAvailableInfoDirections {
  private data class ActionSelnoRaAvalailableInfoFragmentToSelnoraLegalBasisFragment(
    private val legalConditions: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_selnoRaAvalailableInfoFragment_to_selnoraLegalBasisFragment

    /**
     * A new Bundle is built on every read. The stored key is the literal "legal_conditions", not
     * the property name.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("legal_conditions", this.legalConditions)
        return result
      }
  }

  private data class ActionSelnoRaAvalailableInfoFragmentToSelnoraSendResultErrorFragment(
    private val CHEQUEZUMSENDERRORCODE: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_selnoRaAvalailableInfoFragment_to_selnoraSendResultErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The constructor parameter and the Bundle key have different names. Only the key
        // SELNORA_SEND_ERROR_CODE reaches the destination.
        result.putString("SELNORA_SEND_ERROR_CODE", this.CHEQUEZUMSENDERRORCODE)
        return result
      }
  }

  companion object {
    @CheckResult
    fun toLegalBasis(legalConditions: String): NavDirections =
        ActionSelnoRaAvalailableInfoFragmentToSelnoraLegalBasisFragment(
            legalConditions = legalConditions)

    @CheckResult
    fun toSendResultError(CHEQUEZUMSENDERRORCODE: String): NavDirections =
        ActionSelnoRaAvalailableInfoFragmentToSelnoraSendResultErrorFragment(
            CHEQUEZUMSENDERRORCODE = CHEQUEZUMSENDERRORCODE)
  }
}
