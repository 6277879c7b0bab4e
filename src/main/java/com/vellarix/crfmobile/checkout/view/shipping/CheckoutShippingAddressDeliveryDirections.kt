/*
 * Supplies the two navigation actions that leave the address-delivery screen. Each is an
 * ActionOnlyNavDirections that carries only its action id and no arguments, and the outer class
 * cannot be instantiated.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class CheckoutShippingAddressDeliveryDirections private constructor() {
    companion object Factory {
        @CheckResult
        fun toCheckoutSummaryFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutShippingAddressDeliveryFragment_to_checkoutSummaryFragment)
        @CheckResult
        fun toCheckoutShippingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_checkoutShippingAddressDeliveryFragment_to_checkoutShippingFragment)
    }
}
