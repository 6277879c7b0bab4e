/*
 * Passes the two payment method type strings from the navigation arguments, with the constructor
 * bundle as fallback, to PaymentMethodScaffold.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment.PaymentMethodScaffold

class PaymentMethodRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle

        // Each key is read on its own, so one can be empty while the other is set; missing keys
        // become empty strings.
        val debitPaymentMethod = arguments.getString("TYPE_DEBIT_PAYMENT_METHOD").orEmpty()
        val outsidePaymentMethod = arguments.getString("TYPE_OUTSIDE_PAYMENT_METHOD").orEmpty()

        PaymentMethodScaffold(
            typeDebitPaymentMethod = debitPaymentMethod,
            typeOutsidePaymentMethod = outsidePaymentMethod
        )
    }
}
