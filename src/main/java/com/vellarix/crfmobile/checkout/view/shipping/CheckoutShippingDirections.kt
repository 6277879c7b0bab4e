/*
 * Builds the navigation actions that lead from the shipping screen to its pay, bill, delivery-type
 * and instructions destinations. Pay and delivery type use argument-free ActionOnlyNavDirections.
 * Bill and instructions each use a private data class that packs one nullable value into the
 * Bundle the navigation component reads from arguments. Because these are data classes, two
 * actions holding equal values compare equal.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.model.UserData
import java.io.Serializable

class CheckoutShippingDirections private constructor() {
    private data class BillDataAction(
        val billData: UserData?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_checkoutShippingFragment_to_checkoutShippingBillFragment
        override val arguments: Bundle get() {
            val result = Bundle()
            // The check runs on the class, not on the value, so a null billData is still stored
            // under "billData". If UserData is neither Parcelable nor Serializable, the Bundle
            // stays empty.
            if (Parcelable::class.java.isAssignableFrom(UserData::class.java)) {
                result.putParcelable("billData", this.billData as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UserData::class.java)) {
                result.putSerializable("billData", this.billData as Serializable?)
            }
            return result
        }

        override fun toString(): String =
            "ActionCheckoutShippingFragmentToCheckoutShippingBillFragment(billData=" + billData + ")"
    }

    private data class InstructionsDataAction(
        val instructionsData: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_checkoutShippingFragment_to_checkoutShippingInstructionsFragment
        override val arguments: Bundle get() {
            val result = Bundle()
            // A null instructionsData is stored as a null string rather than left out.
            result.putString("instructionsData", this.instructionsData)
            return result
        }

        override fun toString(): String =
            "ActionCheckoutShippingFragmentToCheckoutShippingInstructionsFragment(instructionsData=" + instructionsData + ")"
    }

    /**
     * This is the only entry point, since the outer constructor is private, and CheckResult marks
     * the returned NavDirections as meant to be used.
     */
    companion object Factory {
        @CheckResult
        fun toPayFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutShippingFragment_to_checkoutPayFragment)
        @CheckResult
        fun toBillFragment(billData: UserData?): NavDirections = BillDataAction(billData)
        @CheckResult
        fun toDeliveryTypeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutShippingFragment_to_checkoutShippingDeliveryTypeFragment)

        @CheckResult
        fun toInstructionsFragment(instructionsData: String?): NavDirections = InstructionsDataAction(
            instructionsData = instructionsData
        )
    }
}
