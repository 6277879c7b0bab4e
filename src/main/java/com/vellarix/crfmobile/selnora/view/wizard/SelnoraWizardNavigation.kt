/*
 * Builds the argument-free navigation action from the wizard fragment to the send-Selnora
 * fragment.
 */
package com.vellarix.crfmobile.selnora.view.wizard

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class SelnoraWizardNavigation {

    companion object {

        /**
         * CheckResult flags calls that build the directions without passing them to navigate.
         */
        @CheckResult
        fun toSendSelnora(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_selnoraWizardFragment_to_sendSelnoraFragment)
        }
    }
}
