/*
 * Builds the navigation actions that leave the send screen. Each private data class pairs one
 * fixed action id with a Bundle holding one string argument. The companion factories are the only
 * way to create these classes, and they return them as plain NavDirections.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class SendSelnoraDirections {
  private data class ActionSendSelnoraFragmentToSelnoraLegalBasisFragment(
    private val legalConditions: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_sendSelnoraFragment_to_selnoraLegalBasisFragment

    /**
     * A new Bundle is built on every read, with the literal key "legal_conditions".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("legal_conditions", this.legalConditions)
        return result
      }
  }

  private data class ActionSendSelnoraFragmentToSelnoraSendResultErrorFragment(
    private val CHEQUEZUMSENDERRORCODE: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_sendSelnoraFragment_to_selnoraSendResultErrorFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The parameter name differs from the key. The destination receives the value under
        // SELNORA_SEND_ERROR_CODE.
        result.putString("SELNORA_SEND_ERROR_CODE", this.CHEQUEZUMSENDERRORCODE)
        return result
      }
  }

  companion object {
    @CheckResult
    fun toLegalBasis(legalConditions: String): NavDirections =
        ActionSendSelnoraFragmentToSelnoraLegalBasisFragment(legalConditions = legalConditions)

    @CheckResult
    fun toSendResultError(CHEQUEZUMSENDERRORCODE: String): NavDirections =
        ActionSendSelnoraFragmentToSelnoraSendResultErrorFragment(
            CHEQUEZUMSENDERRORCODE = CHEQUEZUMSENDERRORCODE)
  }
}
