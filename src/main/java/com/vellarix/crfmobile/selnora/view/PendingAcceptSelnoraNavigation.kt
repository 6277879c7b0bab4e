/*
 * Builds the NavDirections the pending-accept screen uses for three actions. The legal-basis and
 * send-result-error actions each carry one string argument, and the recovered action carries none.
 * The two argument-carrying directions are private data classes, so callers reach them only
 * through the companion's functions. @CheckResult makes lint flag a call whose result is dropped.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class PendingAcceptSelnoraNavigation {

    companion object SelnoraNavDirections {
        @CheckResult
        fun toLegalBasis(legalConditions: String): NavDirections {
            return LegalBasisDirections(legalConditions)
        }

        @CheckResult
        fun toRecovered(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_fragmentPendingAcceptSelnora_to_selnoraRecoveredFragment2);
        }

        @CheckResult
        fun toSendResultError(CHEQUEZUMSENDERRORCODE: String): NavDirections {
            return SendResultErrorDirections(CHEQUEZUMSENDERRORCODE)
        }
    }

    /**
     * The code is written under "SELNORA_SEND_ERROR_CODE", the key the destination has to read. A
     * new Bundle is built on each read of arguments.
     */
    private data class SendResultErrorDirections internal constructor(private val CHEQUEZUMSENDERRORCODE: String) : NavDirections {
        override val actionId: Int = R.id.action_fragmentPendingAcceptSelnora_to_selnoraSendResultErrorFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("SELNORA_SEND_ERROR_CODE", this@SendResultErrorDirections.CHEQUEZUMSENDERRORCODE)
                return result
            }

        override fun toString(): String =
            "ActionFragmentPendingAcceptSelnoraToSelnoraSendResultErrorFragment(CHEQUEZUMSENDERRORCODE=$CHEQUEZUMSENDERRORCODE)"
    }

    /**
     * Being a data class, two instances holding the same text compare equal. The text is stored
     * under "legal_conditions".
     */
    private data class LegalBasisDirections internal constructor(private val legalConditions: String) : NavDirections {
        override val actionId: Int = R.id.action_fragmentPendingAcceptSelnora_to_selnoraLegalBasisFragment2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("legal_conditions", this@LegalBasisDirections.legalConditions)
                return result
            }

        override fun toString(): String =
            "ActionFragmentPendingAcceptSelnoraToSelnoraLegalBasisFragment2(legalConditions=$legalConditions)"
    }
}
